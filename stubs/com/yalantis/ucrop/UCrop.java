// Stand-in for the uCrop library: starts UCropActivity, which cuts the centred region of the asked
// aspect ratio out of an image.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.stand_in.input";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.stand_in.output";
    static final String EXTRA_RATIO_X = "com.yalantis.ucrop.stand_in.ratio_x";
    static final String EXTRA_RATIO_Y = "com.yalantis.ucrop.stand_in.ratio_y";

    private final Intent cropIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source);
        cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropIntent.putExtra(EXTRA_RATIO_X, x);
        cropIntent.putExtra(EXTRA_RATIO_Y, y);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        cropIntent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(cropIntent, requestCode);
    }

    /**
     * A null result intent gives null in this stub, unlike uCrop, which reads the extra straight
     * from the intent and throws.
     */
    public static Uri getOutput(Intent result) {
        return result == null ? null : result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
