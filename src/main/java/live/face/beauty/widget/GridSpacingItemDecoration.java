/*
 * Adds item insets to a RecyclerView grid so neighbouring cells are separated by exactly spacing
 * pixels, built through a Builder that sets spacing and includeEdge. getItemOffsets works out each
 * cell's column from its layout position and splits the gap between the cells on either side.
 */
package live.face.beauty.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps of spacing pixels between the cells of a grid and, with includeEdge, around it too.
 * The column count is read from the GridLayoutManager; any other layout manager counts as one
 * column.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeEdge;

    private GridSpacingItemDecoration(Builder builder) {
        spacing = builder.spacing;
        includeEdge = builder.includeEdge;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildLayoutPosition(view);
        // Assumes every item spans one column; a wider span would shift the columns of the items
        // after it.
        int column = position % spanCount;

        // Each cell gives up part of its side insets so that every cell keeps the same width.
        // With 2 columns and spacing 40 and edges: 40|20 and 20|40, so 40 px everywhere.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top edge; every row gets a bottom one.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With 3 columns and spacing 30, the columns get 0|20, 10|10 and 20|0, so inner gaps
            // are 30 and the outer edges 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get the gap above them, none below.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    public static class Builder {
        /**
         * Both stay 0 and false if the builder never sets them.
         */
        private int spacing;
        private boolean includeEdge;

        private Builder() {
        }

        public Builder spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder includeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(this);
        }
    }
}
