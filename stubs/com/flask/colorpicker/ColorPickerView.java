// Stand-in for the flask colour picker library: a preview of the chosen colour, rows of hue
// swatches (density of them) and, when asked, a lightness slider from black through the pure hue to
// white. Built from plain views, no resources.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends LinearLayout {
    private static final int SWATCHES_PER_ROW = 8;
    private static final int SLIDER_MAX = 1000;

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    // hue, saturation, lightness of the chosen colour
    private final float[] hsl = new float[3];
    private final View preview;
    private final List<View> swatches = new ArrayList<>();
    private SeekBar lightnessSlider;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int initialColor, int density, boolean withLightnessSlider) {
        super(context);
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, dp(8), padding, 0);
        ColorUtils.colorToHSL(initialColor, hsl);

        preview = new View(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        int count = Math.max(1, density);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % SWATCHES_PER_ROW == 0) {
                row = new LinearLayout(context);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(40));
                rowParams.topMargin = dp(8);
                addView(row, rowParams);
            }
            final float hue = 360f * i / count;
            View swatch = new View(context);
            swatch.setTag(hue);
            swatch.setOnClickListener(v -> pickHue(hue));
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(dp(2), 0, dp(2), 0);
            row.addView(swatch, params);
            swatches.add(swatch);
        }

        if (withLightnessSlider) {
            lightnessSlider = new SeekBar(context);
            lightnessSlider.setMax(SLIDER_MAX);
            lightnessSlider.setProgress(Math.round(hsl[2] * SLIDER_MAX));
            lightnessSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        hsl[2] = progress / (float) SLIDER_MAX;
                        colorChanged();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            LayoutParams sliderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            sliderParams.topMargin = dp(16);
            addView(lightnessSlider, sliderParams);
        }
        refresh();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        // Always opaque: HSL holds no alpha, so the initial colour's alpha is lost, unlike the
        // library's picker, which keeps the initial colour's alpha.
        return ColorUtils.HSLToColor(hsl);
    }

    // A swatch gives its pure hue; the slider then moves it towards black or white
    private void pickHue(float hue) {
        // Only fully saturated hues can be picked here, and a tap resets lightness to the middle;
        // the library's wheel also offers paler colours towards its centre.
        hsl[0] = hue;
        hsl[1] = 1f;
        hsl[2] = 0.5f;
        if (lightnessSlider != null) {
            lightnessSlider.setProgress(SLIDER_MAX / 2);
        }
        colorChanged();
    }

    private void colorChanged() {
        refresh();
        if (listener != null) {
            listener.onColorSelected(getSelectedColor());
        }
    }

    private void refresh() {
        preview.setBackgroundColor(getSelectedColor());
        for (View swatch : swatches) {
            float hue = (Float) swatch.getTag();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dp(6));
            drawable.setColor(ColorUtils.HSLToColor(new float[] {hue, 1f, 0.5f}));
            if (hsl[1] > 0 && Math.abs(hue - hsl[0]) < 0.5f) {
                drawable.setStroke(dp(3), Color.GRAY);
            }
            swatch.setBackground(drawable);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
