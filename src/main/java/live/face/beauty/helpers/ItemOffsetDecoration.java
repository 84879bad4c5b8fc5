/*
 * Adds the same pixel gap on all four sides of every `RecyclerView` item, given directly or read
 * from a dimension resource.
 */
package live.face.beauty.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public ItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // The dimension resource is converted to whole pixels once, at construction.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both neighbours add their own offset. An offset of 8 therefore leaves 16 pixels between
        // adjacent items and 8 at the list edges.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
