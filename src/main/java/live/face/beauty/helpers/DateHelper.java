/*
 * Builds a compact timestamp string from the current local time.
 */
package live.face.beauty.helpers;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
    /**
     * @return the current time formatted as yyyMMddHHmmss
     */
        @SuppressLint("SimpleDateFormat")
        public static String getCurrentTimestamp() {
            // A year pattern of other than two letters keeps the whole year instead of cutting it
            // to two digits.
            return new SimpleDateFormat("yyyMMddHHmmss").format(new Date());
        }
}
