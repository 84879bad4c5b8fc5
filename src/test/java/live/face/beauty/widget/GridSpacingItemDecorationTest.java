/*
 * Checks how GridSpacingItemDecoration spaces cells by laying out a real RecyclerView and calling
 * getItemOffsets on each child by hand. offsets fixes five 10-pixel-high cells in a 300×600 box
 * with spacing 30. The test compares the printed rects for a three-column grid with and without
 * edge spacing, and for a vertical list.
 */
package live.face.beauty.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    /** The offsets of 5 cells, spacing 30, as "[left,top][right,bottom]" in position order. */
    private static String offsets(RecyclerView.LayoutManager manager, boolean includeEdge) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(manager);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                return new RecyclerView.ViewHolder(cell) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
            public int getItemCount() { return 5; }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 600);
        GridSpacingItemDecoration decoration = GridSpacingItemDecoration.newBuilder().spacing(30).includeEdge(includeEdge).build();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            Rect rect = new Rect();
            // The decoration is never added to the view; its offsets are read directly, so they do
            // not move the children.
            decoration.getItemOffsets(rect, rv.getChildAt(i), rv, new RecyclerView.State());
            out.append(rect.toShortString());
        }
        return out.toString();
    }

    @Test
    public void gapsAreEqualBetweenCellsAndAtEdgesOnlyWithIncludeEdge() {
        GridLayoutManager three = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        // With includeEdge, column c gets left 30 − c·30/3 and right (c + 1)·30/3, giving 30/10,
        // 20/20 and 10/30. So every inner gap is 10 + 20 = 30 and both outer edges are 30. Only
        // the first row gets top 30; every cell gets bottom 30.
        assertEquals("[30,30][10,30][20,30][20,30][10,30][30,30][30,0][10,30][20,0][20,30]",
                offsets(three, true));
        // A layout manager can belong to only one RecyclerView, so each call gets a new one.
        three = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        assertEquals("[0,0][20,0][10,0][10,0][20,0][0,0][0,30][20,0][10,30][10,0]",
                offsets(three, false));
        // A linear list is spaced as a single column: 30 at each side, top 30 only for the first
        // item, and bottom 30 for all.
        assertEquals("[30,30][30,30][30,0][30,30][30,0][30,30][30,0][30,30][30,0][30,30]",
                offsets(new LinearLayoutManager(RuntimeEnvironment.getApplication()), true));
    }
}
