/*
 * Measures the layout with the width spec in both directions. Whatever width the parent offers,
 * say exactly 1080 pixels, the layout comes out 1080 by 1080 and the height spec is dropped.
 */
package live.face.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout as tall as it is wide. Its own height setting is ignored.
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both sides, so children are laid out in the square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
