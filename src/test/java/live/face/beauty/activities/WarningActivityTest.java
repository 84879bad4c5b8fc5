/*
 * Tests the warning path that the online config drives. The shadow of AsyncHttpClient.get answers
 * the config request with a canned body or an IOException, and feeds the app's own response
 * handler, so MainBaseApplication.loadOnlineConfig runs its real parsing. A banned or unofficial
 * config makes the application start WarningActivity, and the "isDead" extra decides whether back
 * can leave that screen. Tests read the started intent from the application's shadow and drive the
 * warning screen directly. instrumentedPackages lets Robolectric apply the shadow to the library
 * class.
 */
package live.face.beauty.activities;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import live.face.beauty.BuildConfig;
import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.helpers.PreferenceHelper;
import live.face.beauty.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The config request's answer comes from the shadow below (the app's URL is fixed in BuildConfig),
 * and the app's own handler runs on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WarningActivityTest.ShadowConfigRequest.class, instrumentedPackages = "com.loopj.android.http")
public class WarningActivityTest {

    /**
     * Only get is replaced; every other method of the client runs its real code.
     */
    @Implements(value = AsyncHttpClient.class, isInAndroidSdk = false)
    public static class ShadowConfigRequest {
        /**
         * Static, because Robolectric creates the shadow instances itself; null stands for no
         * connection.
         */
        static String answer;

        @Implementation
        public RequestHandle get(String url, ResponseHandlerInterface handler) {
            // The handler receives the request URL before its result arrives.
            handler.setRequestURI(URI.create(url));
            // Status 0 with no headers and no body, plus an IOException, stands for an offline
            // failure.
            if (answer == null) handler.sendFailureMessage(0, null, null, new IOException("offline"));
            else handler.sendSuccessMessage(200, null, answer.getBytes());
            return null;
        }
    }

    /**
     * Sets the answer, triggers the load and idles so the handler's messages arrive. It then
     * resets the answer so later requests fail, and returns the activity the application started,
     * or null.
     */
    private Intent loadConfig(String json) {
        ShadowConfigRequest.answer = json;
        MainBaseApplication.getInstance().loadOnlineConfig();
        ShadowLooper.idleMainLooper();
        ShadowConfigRequest.answer = null;
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void bannedConfigOpensWarningAndBackOpensPendingHome() {
        // Draining the looper first keeps work queued at startup from running inside the config
        // load.
        ShadowLooper.idleMainLooper();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String json = "{\"bannedApp\":true}";
        Intent open = loadConfig(json);
        // The raw response is stored under the saved-config key.
        assertEquals(json, PreferenceHelper.getString(splash, Constants.TBA_ONLINE_SAVED, ""));
        assertEquals(WarningActivity.class.getName(), open.getComponent().getClassName());
        // A banned config opens a warning with isDead false, which back is allowed to leave.
        assertFalse(open.getBooleanExtra("isDead", true));

        WarningActivity warning = Robolectric.buildActivity(WarningActivity.class, open).setup().get();
        // The 3.1 seconds let the splash's timed step run; with the warning up, splash finishes
        // without starting anything and the warning marks home as pending.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(warning.isPendingMain);

        // Back on a pending warning closes it and opens the home screen.
        warning.onBackPressed();
        assertTrue(warning.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(warning).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyBannedOrUnofficialConfigOpensWarning() {
        ShadowLooper.idleMainLooper();
        // Neither explicit false flags nor a body that isn't JSON start anything.
        assertNull(loadConfig("{\"bannedApp\":false,\"idAd\":{\"unofficial\":\"0\"}}"));
        assertNull(loadConfig("not json"));
        // An unofficial value of "2" is enough on its own, with no bannedApp key.
        Intent open = loadConfig("{\"idAd\":{\"unofficial\":\"2\"}}");
        assertEquals(WarningActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(open.getBooleanExtra("isDead", true));
    }

    @Test
    public void deadWarningStaysAndReplacesEarlierOne() {
        MainBaseApplication app = MainBaseApplication.getInstance();
        // The first warning is the kind that back can leave.
        app.openWarning(false);
        WarningActivity first = Robolectric.buildActivity(WarningActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Opening a dead warning finishes the one already open.
        app.openWarning(true);
        assertTrue(first.isFinishing());
        WarningActivity dead = Robolectric.buildActivity(WarningActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // A dead warning ignores back: it stays open and starts nothing.
        dead.onBackPressed();
        assertFalse(dead.isFinishing());
        assertNull(shadowOf(dead).getNextStartedActivity());
    }

    @Test
    public void openDevPageOpensStorePage() {
        // Opened without an intent extra, the screen still shows the developer-page button.
        WarningActivity warning = Robolectric.buildActivity(WarningActivity.class).setup().get();
        warning.findViewById(R.id.btOpenDevPage).performClick();
        Intent store = shadowOf(warning).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The button opens a store search URI rather than a web page.
        assertEquals("market://search?q=pub:Live+Face+Beauty", store.getDataString());
    }
}
