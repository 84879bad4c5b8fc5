/*
 * Builds a button entirely in code: a rounded primary-coloured background, the theme's selectable
 * background as foreground, and one bold white TextView filling the frame whose text setTitle
 * sets. Both constructors run the same init, so no custom XML attributes are read.
 */
package live.face.beauty.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import live.face.beauty.R;
import live.face.beauty.helpers.AndroidHelper;

/**
 * A clickable button in the app's primary colour with a centred white label.
 */
public class ButtonColorView extends FrameLayout {

    private TextView tvTitle;

    public ButtonColorView(Context context) {
        super(context);
        init();
    }

    public ButtonColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(getContext(), R.color.primary));
        // 4dp corners, 6 px at density 1.5.
        background.setCornerRadius(AndroidHelper.convertDpToPixel(4, getContext()));
        setBackground(background);

        // The theme's selectable background shows the press on top of the colour.
        TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(typedArray.getDrawable(0));
        // The TypedArray must be recycled once the drawable has been taken out.
        typedArray.recycle();

        // Clickable so the foreground shows presses and click listeners fire; focusable for
        // keyboard navigation.
        setClickable(true);
        setFocusable(true);

        // The cast truncates: 12dp at density 1.33 is 15.96, giving 15 px.
        int padding = (int) AndroidHelper.convertDpToPixel(12, getContext());
        tvTitle = new TextView(getContext());
        tvTitle.setPadding(padding, padding, padding, padding);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // The label stays empty until setTitle is called.
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
