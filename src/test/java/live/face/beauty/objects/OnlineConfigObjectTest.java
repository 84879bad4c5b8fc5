/*
 * Feeds JSON to OnlineConfigObject.loadDataFromJson and reads the result back through its getters
 * and nested objects. The first test installs the object as SingletonHelper's cached onlineConfig
 * by reflection, so the nested IdAdObject reads shared values such as dialogAd from it. It clears
 * the field again in finally. The second argument of loadDataFromJson decides what bad input does:
 * with true, earlier values stay; with false, everything falls back to defaults.
 */
package live.face.beauty.objects;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.utils.Constants.TBAOnlineConstants.AdType;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigObjectTest {

    /**
     * Covers each section. unofficial is a string that must read back as the int 2, adsCollection
     * holds a bare 7 that must be dropped, and the filter colour #ff0000 must parse to Color.RED.
     */
    private static final String FULL = "{\"dialogAd\":true,\"showAdLabel\":true,\"adsCollectionEnable\":true,"
            + "\"idAd\":{\"mainAdType\":\"FAN\",\"bannerAdMob\":\"b1\",\"unofficial\":\"2\"},"
            + "\"dialogAppAd\":{\"appName\":\"App\"},"
            + "\"adsCollection\":[{\"linkUrl\":\"l\",\"text\":\"t\"},7],"
            + "\"filters\":[{\"name\":\"cool\",\"color\":\"#ff0000\"}],"
            + "\"frames\":[{\"name\":\"f1\"},{\"name\":\"f2\"}],\"patterns\":[{\"name\":\"p\"}],\"stickers\":[{\"name\":\"s\",\"demo\":\"d/\"}]}";

    /** Loaded as the shared config, which is how getOnlineConfig loads it: idAd then inherits dialogAd. */
    @Test
    public void fullDocumentReachesGettersAndBannedOverridesAdType() throws Exception {
        // Replacing the cached field makes this object the shared config without going through
        // getOnlineConfig's own load.
        Field cached = SingletonHelper.class.getDeclaredField("onlineConfig");
        cached.setAccessible(true);
        OnlineConfigObject config = new OnlineConfigObject();
        cached.set(SingletonHelper.getInstance(), config);
        try {
            config.loadDataFromJson(FULL, false);
            assertEquals(AdType.FAN, config.getMainAdType());
            assertFalse(config.isBannedApp());
            assertTrue(config.isDialogAd() && config.isShowAdLabel() && config.isAdsCollectionEnable());
            IdAdObject id = config.getIdAdObject();
            assertEquals("b1", id.getBannerAdMob());
            assertTrue(id.getUnofficial() == 2 && id.isDialogAd());
            assertEquals("App", config.getDialogAppAdObject().getAppName());
            assertEquals(1, config.getAdsCollection().size()); // the entry 7 is skipped
            assertEquals("t", config.getAdsCollection().get(0).getText());
            assertEquals(Color.RED, config.getResFilterObjects().get(0).getColor());
            assertEquals("cool f2 p d/", config.getResFilterObjects().get(0).getName() + " " + config.getResFrameObjects().get(1).getName()
                    + " " + config.getResPatternObjects().get(0).getName() + " " + config.getResStickerObjects().get(0).getDemo());

            // A second load with true replaces every section. bannedApp makes getMainAdType report
            // Banned, while idAd keeps its own type, parsed from lower-case admob. Absent flags,
            // lists and ids fall back to false, empty and "".
            config.loadDataFromJson("{\"bannedApp\":true,\"idAd\":{\"mainAdType\":\"admob\"}}", true);
            assertTrue(config.isBannedApp());
            assertEquals(AdType.Banned, config.getMainAdType());
            assertEquals(AdType.AdMob, config.getIdAdObject().getMainAdType());
            assertFalse(config.isDialogAd());
            assertTrue(config.getResFilterObjects().isEmpty() && config.getAdsCollection().isEmpty());
            assertEquals("", config.getIdAdObject().getBannerAdMob());
        } finally {
            cached.set(SingletonHelper.getInstance(), null);
        }
    }

    @Test
    public void badJsonKeepsOnlineConfigButGivesDefaultsOffline() {
        // A fresh object already has an IdAdObject, before any load.
        assertNotNull(new OnlineConfigObject().getIdAdObject());
        OnlineConfigObject config = new OnlineConfigObject();
        config.loadDataFromJson(FULL, false);
        for (String bad : new String[]{"", "{\"filters\":[", null}) {
            // With true, an empty string, a truncated document and null all leave the values from
            // FULL in place.
            config.loadDataFromJson(bad, true);
            assertEquals(AdType.FAN, config.getMainAdType());
            assertEquals("cool", config.getResFilterObjects().get(0).getName());
            assertEquals("b1", config.getIdAdObject().getBannerAdMob());
        }
        for (String bad : new String[]{"", "{\"filters\":["}) {
            // FULL is reloaded each round so the reset to defaults is seen starting from a filled
            // state.
            config.loadDataFromJson(FULL, false);
            config.loadDataFromJson(bad, false);
            assertEquals(AdType.Default, config.getMainAdType());
            assertFalse(config.isDialogAd() || config.isShowAdLabel() || config.isAdsCollectionEnable());
            assertTrue(config.getResFilterObjects().isEmpty() && config.getResFrameObjects().isEmpty()
                    && config.getResPatternObjects().isEmpty() && config.getResStickerObjects().isEmpty());
            // The concatenation is "" only if both strings are empty; a null would show up as the
            // text null.
            assertEquals("", config.getDialogAppAdObject().getAppName() + config.getIdAdObject().getBannerAdMob());
        }
    }
}
