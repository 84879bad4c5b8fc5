/*
 * Static helpers that read an activity's or context's display metrics to give the screen width in
 * pixels and to turn dp into pixels.
 */
package live.face.beauty.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class AndroidHelper {

    /**
     * The width in pixels of the display the activity is on, e.g. 1080 on a 1080x1920 phone.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Unrounded, so 3dp at density 1.5 gives 4.5.
     */
    public static float convertDpToPixel(float dp, Context context) {
        // density is the scale from dp to px, 1.0 on a 160 dpi screen.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
