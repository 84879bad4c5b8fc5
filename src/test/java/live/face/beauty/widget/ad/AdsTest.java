/*
 * Builds the three ad slots from a config saved in preferences and reads the counters and views
 * they leave after the main looper is idled. config writes the JSON under TBA_ONLINE_SAVED and
 * then clears SingletonHelper's sole instance, so the next getInstance builds a new one that reads
 * the saved string. The first test follows how a slot alternates networks on each failure, up to
 * its counter's limit. The second shows that a slot with an id for only one network starts there,
 * and that a banned app creates no ad at all.
 */
package live.face.beauty.widget.ad;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import live.face.beauty.R;
import live.face.beauty.activities.GalleryActivity;
import live.face.beauty.helpers.PreferenceHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The ad slots with ids in the config: every load fails, so they switch between the two networks
 * within their counters and stay hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Gives ids on both networks for the banner and the interstitial, but only a FAN id for the
     * rectangle.
     */
    private static final String IDS = "\"bannerAdMob\":\"ca-banner\",\"bannerFAN\":\"fan-banner\",\"rectangleFAN\":\"fan-rect\","
            + "\"interstitialAdMob\":\"ca-inter\",\"interstitialFAN\":\"fan-inter\"";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void slotsSwitchNetworksWithinCountersAndStayHidden() throws Exception {
        config("{\"idAd\":{" + IDS + ",\"mainAdType\":\"AdMob\"}}");
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        AdBanner banner = gallery.findViewById(R.id.viewBanner);
        View label = new View(gallery);
        // The label is handed to the banner as its auto-hide parent, so it must be hidden along
        // with the banner.
        banner.setAutoHideParent(label);
        AdInterstitial interstitial = new AdInterstitial(gallery);
        // Idling runs the failure callbacks, each of which starts the next attempt, until the
        // counters stop.
        ShadowLooper.idleMainLooper();
        // AdMob, FAN, AdMob, FAN: three switches
        assertEquals(4, banner.reloadCountBanner);
        // The last attempt was FAN, and its AdView replaced the earlier one, leaving a single
        // child.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, label.getVisibility());
        // AdMob, FAN, AdMob, FAN, AdMob: four switches
        assertEquals(5, interstitial.reloadCountInterstitial);
        assertFalse(interstitial.isLoaded());
        // show on an ad that never loaded must not run the callback; if it did, the callback would
        // throw here.
        interstitial.show(() -> {
            throw new AssertionError("nothing was shown");
        });

        config("{\"idAd\":{" + IDS + ",\"mainAdType\":\"FAN\"}}");
        // Created after the second config call, so this slot reads the FAN config.
        AdRectangle rectangle = new AdRectangle(gallery);
        ShadowLooper.idleMainLooper();
        // FAN first, then four switches
        assertEquals(5, rectangle.reloadCountBanner);
        assertTrue(rectangle.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.GONE, rectangle.getVisibility());
    }

    @Test
    public void networkChoiceFollowsIdsAndBan() throws Exception {
        // only the other network's id: the slot starts there and has nowhere to switch
        config("{\"idAd\":{\"bannerAdMob\":\"ca-banner\",\"interstitialAdMob\":\"ca-inter\",\"mainAdType\":\"FAN\"}}");
        AdRectangle rectangle = new AdRectangle(app);
        AdBanner banner = new AdBanner(app, true);
        // The interstitial is given an activity built without setup().
        AdInterstitial interstitial = new AdInterstitial(Robolectric.buildActivity(Activity.class).get());
        ShadowLooper.idleMainLooper();
        // Each slot tried once and stopped, with a Google AdView as its child, since there was no
        // FAN id to switch to.
        assertEquals(1, rectangle.reloadCountBanner);
        assertTrue(rectangle.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(1, banner.reloadCountBanner);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(1, interstitial.reloadCountInterstitial);
        // One load was started: mInterstitialAd is set and interstitialAd stays null.
        assertNotNull(interstitial.mInterstitialAd);
        assertNull(interstitial.interstitialAd);

        // a banned app loads nothing
        config("{\"bannedApp\":true,\"idAd\":{" + IDS + ",\"mainAdType\":\"AdMob\"}}");
        banner = new AdBanner(app);
        rectangle = new AdRectangle(app);
        interstitial = new AdInterstitial(Robolectric.buildActivity(Activity.class).get());
        ShadowLooper.idleMainLooper();
        // Once banned, no slot adds any view, the banner stays hidden, and neither interstitial
        // field is set.
        assertEquals(0, banner.getChildCount() + rectangle.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
        assertNull(interstitial.mInterstitialAd);
        assertNull(interstitial.interstitialAd);
    }

    /**
     * Saves the JSON first and only then clears the sole instance by reflection, so the singleton
     * rebuilt on next use loads this config. It must be called before any slot that should see the
     * config is created.
     */
    private void config(String json) throws Exception {
        PreferenceHelper.saveString(app, Constants.TBA_ONLINE_SAVED, json);
        Field instance = SingletonHelper.class.getDeclaredField("sSoleInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
