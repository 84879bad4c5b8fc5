/*
 * Builds a fixed set of two-shape collage layouts for a canvas of the given width and height. The
 * constructor assigns a new collageLayoutList and appends sixteen CollageLayout entries. Each
 * entry is built from exactly two polygons whose vertices are fractions of width and height scaled
 * to pixels. Some entries also get MaskPair entries that pair a shape index with a drawable
 * resource, and several call setClearIndex(1). The order of the appends fixes each layout's
 * position in the list, so inserting or reordering a block shifts every later position.
 */
package live.face.beauty.collagelist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import live.face.beauty.R;

public class CollageTwo extends Collage {

    /**
     * Matches the two polygons that every block below adds to pointFsList. It is public and not
     * final, so other code can reassign it.
     */
    public static int shapeCount = 2;

    /**
     * Each coordinate is a fraction times a size, so on a 1000 by 800 canvas a 0.5f split lands at
     * x = 500. Integer terms such as 1*width are converted to float when passed to PointF.
     */
    public CollageTwo(int width, int height){
        // A fresh list is assigned on every construction, so layouts computed for a different
        // width and height are never mixed in.
        collageLayoutList = new ArrayList<>();
        // Each block assigns a new ArrayList before adding to it, so the list handed to the
        // previous CollageLayout is never appended to again.
        List<PointF[]> pointFsList;
        CollageLayout collageLayout;

        //[0][0]
        pointFsList = new ArrayList<>();
        // Left half: the vertices run from the corner at (0, height) around to (0, 0), with the
        // split at x = 0.5*width.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0.5f*width, 1*height), new PointF(0.5f*width, 0*height), new PointF(0*width, 0*height)});
        // The right half shares the x = 0.5*width edge, so the two shapes tile the canvas with no
        // overlap.
        pointFsList.add(new PointF[]{new PointF(0.5f*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height), new PointF(0.5f*width, 1*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[0][1]
        pointFsList = new ArrayList<>();
        // Horizontal split at y = 0.5*height; this shape spans y from half to full height.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0.5f*height), new PointF(1*width, 0.5f*height), new PointF(1*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0*width, 0.5f*height), new PointF(0*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 0.5f*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[0][2]
        pointFsList = new ArrayList<>();
        // This shape runs to x = 0.6*width while the next starts at 0.4*width, so the two overlap
        // in a band 0.2*width wide, e.g. x 400 to 600 on a 1000-wide canvas.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0.6f*width, 1*height), new PointF(0.6f*width, 0*height), new PointF(0*width, 0*height)});
        pointFsList.add(new PointF[]{new PointF(0.4f*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height), new PointF(0.4f*width, 1*height)});
        collageLayout = new CollageLayout(pointFsList);
        // Both shape indices, 0 and 1, are paired with the heart drawable.
        collageLayout.maskPairList.add(new MaskPair(0, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(1, R.drawable.mask_heart));
        // Index 1 is the second polygon added above.
        collageLayout.setClearIndex(1);
        collageLayoutList.add(collageLayout);

        //[0][3]
        pointFsList = new ArrayList<>();
        // The first shape covers the whole canvas. The second is a rectangle inset from 13% to 87%
        // of each side, e.g. x 130 to 870 when width is 1000, and lies entirely inside the first.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0.13f*width, 0.13f*height), new PointF(0.13f*width, 0.87f*height), new PointF(0.87f*width, 0.87f*height), new PointF(0.87f*width, 0.13f*height)});
        collageLayout = new CollageLayout(pointFsList);
        // Only the inset shape, index 1, gets a mask here.
        collageLayout.maskPairList.add(new MaskPair(1, R.drawable.mask_heart));
        collageLayout.setClearIndex(1);
        collageLayoutList.add(collageLayout);

        //[1][0]
        pointFsList = new ArrayList<>();
        // Split at one third of the height. 0.3333333f*900 gives a value just under 300, so the
        // edge sits at a fractional pixel.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0.3333333f*height), new PointF(1*width, 0.3333333f*height), new PointF(1*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0*width, 0.3333333f*height), new PointF(0*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 0.3333333f*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[1][1]
        pointFsList = new ArrayList<>();
        // Repeats the 13% inset geometry used above; only the cloud drawable differs.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0.13f*width, 0.13f*height), new PointF(0.13f*width, 0.87f*height), new PointF(0.87f*width, 0.87f*height), new PointF(0.87f*width, 0.13f*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayout.maskPairList.add(new MaskPair(1, R.drawable.mask_cloud));
        collageLayout.setClearIndex(1);
        collageLayoutList.add(collageLayout);

        //[1][2]
        pointFsList = new ArrayList<>();
        // A nine-vertex shape whose top edge is a zigzag: x steps by about one sixth of the width
        // while y alternates between 0.5833 and 0.41667 of the height.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0.5833f*height), new PointF(0.1667f*width, 0.41667f*height), new PointF(0.333f*width, 0.5833f*height),
                new PointF(0.5f*width, 0.41667f*height), new PointF(0.6667f*width, 0.5833f*height), new PointF(0.8333f*width, 0.41667f*height), new PointF(1*width, 0.5833f*height),
                                new PointF(1*width, 1*height)
        });
        // Walks the same zigzag points in reverse order, from x = width back to x = 0.1667*width,
        // so the outline does not cross itself and both shapes share one jagged border.
        pointFsList.add(new PointF[]{new PointF(0*width, 0.5833f*height), new PointF(0*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 0.5833f*height),
                new PointF(0.8333f*width, 0.41667f*height), new PointF(0.6667f*width, 0.5833f*height), new PointF(0.5f*width, 0.41667f*height), new PointF(0.333f*width, 0.5833f*height),
                new PointF(0.1667f*width, 0.41667f*height)
        });
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[1][3]
        pointFsList = new ArrayList<>();
        // Same inset geometry again, this time with the hexagon drawable.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0.13f*width, 0.13f*height), new PointF(0.13f*width, 0.87f*height), new PointF(0.87f*width, 0.87f*height), new PointF(0.87f*width, 0.13f*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayout.maskPairList.add(new MaskPair(1, R.drawable.mask_hexagon));
        collageLayout.setClearIndex(1);
        collageLayoutList.add(collageLayout);

        //[2][0]
        pointFsList = new ArrayList<>();
        // Slanted split along the edge from (0, 0.5*height) to (width, height/3), so the lower
        // shape is half the height tall at x = 0 and two thirds at x = width.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0.5f*height), new PointF(1*width, 0.3333333f*height), new PointF(1*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0*width, 0.5f*height), new PointF(0*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 0.3333333f*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[2][1]
        pointFsList = new ArrayList<>();
        // Split at two thirds of the height, the counterpart of the one-third split.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0.6666667f*height), new PointF(1*width, 0.6666667f*height), new PointF(1*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0*width, 0.6666667f*height), new PointF(0*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 0.6666667f*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[2][2]
        pointFsList = new ArrayList<>();
        // Slant opposite to the earlier one: the shared edge runs from (0, height/3) to (width,
        // 2*height/3).
        pointFsList.add(new PointF[]{new PointF(0 * width, 1 * height), new PointF(0 * width, 0.3333333f * height), new PointF(1 * width, 0.6666667f * height), new PointF(1 * width, 1 * height)});
        pointFsList.add(new PointF[]{new PointF(0 * width, 0.3333333f * height), new PointF(0 * width, 0 * height), new PointF(1 * width, 0 * height), new PointF(1 * width, 0.6666667f * height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[2][3]
        pointFsList = new ArrayList<>();
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height)});
        // A small square from 0.6 to 0.9333 of each side, e.g. 600 to about 933 on a 1000 canvas,
        // inside the full-frame first shape. setClearIndex is called here with no MaskPair added.
        pointFsList.add(new PointF[]{new PointF(0.6f*width, 0.6f*height), new PointF(0.6f*width, 0.9333333f*height), new PointF(0.9333333f*width, 0.9333333f*height), new PointF(0.9333333f*width, 0.6f*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayout.setClearIndex(1);
        collageLayoutList.add(collageLayout);

        //[3][0]
        pointFsList = new ArrayList<>();
        // Vertical split at x = width/3.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0*height), new PointF(0.3333333f*width, 0*height), new PointF(0.3333333f*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0.3333333f*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height), new PointF(0.3333333f*width, 1*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[3][1]
        pointFsList = new ArrayList<>();
        // The shared edge runs from (width/3, 0) to (2*width/3, height), so both shapes are
        // trapezoids.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0*height), new PointF(0.3333333f*width, 0*height), new PointF(0.6666667f*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0.3333333f*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height), new PointF(0.6666667f*width, 1*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[3][2]
        pointFsList = new ArrayList<>();
        // Vertical split at x = 2*width/3.
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0*height), new PointF(0.6666667f*width, 0*height), new PointF(0.6666667f*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0.6666667f*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height), new PointF(0.6666667f*width, 1*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);

        //[3][3]
        pointFsList = new ArrayList<>();
        // Counterpart of the earlier slant: the edge runs from (2*width/3, 0) to (width/3,
        // height).
        pointFsList.add(new PointF[]{new PointF(0*width, 1*height), new PointF(0*width, 0*height), new PointF(0.6666667f*width, 0*height), new PointF(0.3333333f*width, 1*height)});
        pointFsList.add(new PointF[]{new PointF(0.6666667f*width, 0*height), new PointF(1*width, 0*height), new PointF(1*width, 1*height), new PointF(0.3333333f*width, 1*height)});
        collageLayout = new CollageLayout(pointFsList);
        collageLayoutList.add(collageLayout);
    }
}
