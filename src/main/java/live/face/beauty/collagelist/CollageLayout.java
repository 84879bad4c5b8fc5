/*
 * Plain data holder for a layout's photo polygons, mask pairs and cleared polygon index, with no
 * logic of its own.
 */
package live.face.beauty.collagelist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One collage layout: a polygon per photo, in the pixels of the canvas it was built for, the
 * masks that shape some of the polygons, and the polygon to clear.
 */
public class CollageLayout {

    /**
     * One polygon per photo slot, in the order the photos take them.
     */
    public List<PointF[]> shapeList;

    /**
     * Each pair names a polygon of shapeList by index and the mask drawable to cut it with.
     */
    public List<MaskPair> maskPairList = new ArrayList<>();

    /**
     * The polygon drawn over the others, whose area is cleared from the ones below. -1 for none.
     */
    private int clearIndex = -1;

    /**
     * The list is stored as given, not copied, so later changes to it show here.
     */
    public CollageLayout(List<PointF[]> shapeList) {
        this.shapeList = shapeList;
    }

    public int getClearIndex() {
        return clearIndex;
    }

    public void setClearIndex(int clearIndex) {
        // Any value is stored without a range check; -1 keeps the default of none.
        this.clearIndex = clearIndex;
    }
}
