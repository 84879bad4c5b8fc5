/*
 * Shared constant keys and values, plus the ad type enum used by the online config.
 */
package live.face.beauty.utils;

public class Constants {

    /**
     * Preference key of the last downloaded online config JSON.
     */
    public static final String TBA_ONLINE_SAVED = "TBA_ONLINE_SAVED";

    /**
     * Test device id added to every ad request. This one is the emulator's.
     */
    public static final String AD_TEST_DEVICE = "B3EEABB8EE11C2BE770B684D95219ECB";

    public static class TBAOnlineConstants {

        /**
         * Default until a config is read; Banned whenever the config bans the app.
         */
        public enum AdType {
            Default, AdMob, FAN, Banned
        }
    }
}
