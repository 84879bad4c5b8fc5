/*
 * Exposes three user settings as boolean preferences, each read and written through
 * PreferenceHelper with the application context taken from MainBaseApplication, so callers need no
 * context of their own.
 */
package live.face.beauty.helpers;

import live.face.beauty.MainBaseApplication;

public class SettingHelper {

    /**
     * Defaults to true when the value was never set. cropPhotoCut also defaults to true, while
     * isGalleryDeleteWithoutConfirm defaults to false.
     */
    public static boolean isLoadFromGallery() {
        return PreferenceHelper.getBoolean(MainBaseApplication.getInstance().getApplicationContext(), "loadFromGallery", true);
    }

    public static void setLoadFromGallery(boolean value) {
        PreferenceHelper.saveBoolean(MainBaseApplication.getInstance().getApplicationContext(), "loadFromGallery", value);
    }

    public static boolean isCropPhotoCut() {
        return PreferenceHelper.getBoolean(MainBaseApplication.getInstance().getApplicationContext(), "cropPhotoCut", true);
    }

    public static void setCropPhotoCut(boolean value) {
        PreferenceHelper.saveBoolean(MainBaseApplication.getInstance().getApplicationContext(), "cropPhotoCut", value);
    }

    /**
     * This key keeps its "is" prefix, unlike the other two keys, and must match exactly in the
     * getter and setter.
     */
    public static boolean isGalleryDeleteWithoutConfirm() {
        return PreferenceHelper.getBoolean(MainBaseApplication.getInstance().getApplicationContext(), "isGalleryDeleteWithoutConfirm", false);
    }

    public static void setGalleryDeleteWithoutConfirm(boolean value) {
        PreferenceHelper.saveBoolean(MainBaseApplication.getInstance().getApplicationContext(), "isGalleryDeleteWithoutConfirm", value);
    }
}
