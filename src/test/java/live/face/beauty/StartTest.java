/*
 * Runs app start-up under Robolectric with native drawing. The launcher hands over to
 * MainActivity, the online config request fails with no network and stops loading, and a saved
 * config is parsed once and then served from SingletonHelper's cache. Private fields are read and
 * cleared by reflection, since the tests check state the classes do not expose.
 */
package live.face.beauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import live.face.beauty.activities.MainActivity;
import live.face.beauty.activities.SplashActivity;
import live.face.beauty.helpers.PreferenceHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.OnlineConfigObject;
import live.face.beauty.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the application, then the launcher through its delay to the home screen. Also the
 * README's start command, which prints the screen in front and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherReachesHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainBaseApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper clock by 3.1 seconds and runs what the splash screen posted in
        // that time, which must cover its delay for the asserts below to pass.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The intent the splash started is replayed by hand, since Robolectric records started
        // activities without creating them.
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Activity front = MainBaseApplication.getInstance().getCurrentActivity();
        System.out.println("In front: " + front.getClass().getName());
        assertEquals(home, front);
        assertEquals(home, SingletonHelper.getInstance().activityMain);

        View root = home.getWindow().getDecorView();
        // The decor view has its size from the layout pass in setup, so drawing it gives the
        // screen as shown.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // A relative path, so the file lands under the directory the tests run in.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    @Test
    public void configRequestFailsOfflineAndClearsLoading() throws Exception {
        MainBaseApplication app = MainBaseApplication.getInstance();
        Field loading = MainBaseApplication.class.getDeclaredField("isLoading");
        loading.setAccessible(true);
        // The request is still in flight when the test begins.
        assertTrue(loading.getBoolean(app));
        // Up to 600 rounds of 50 ms, about 30 seconds, pumping the main looper each time so that a
        // callback posted back to it can run.
        for (int i = 0; i < 600 && loading.getBoolean(app); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(loading.getBoolean(app));
        assertEquals("", PreferenceHelper.getString(app, Constants.TBA_ONLINE_SAVED, ""));
    }

    @Test
    public void savedConfigIsReadOnceAndKept() throws Exception {
        Field cached = SingletonHelper.class.getDeclaredField("onlineConfig");
        cached.setAccessible(true);
        // With the cache cleared, the next read has to go to the saved preference.
        cached.set(SingletonHelper.getInstance(), null);
        MainBaseApplication app = MainBaseApplication.getInstance();
        PreferenceHelper.saveString(app, Constants.TBA_ONLINE_SAVED, "{\"bannedApp\":true,\"filters\":[{\"name\":\"cool\",\"size\":2}]}");
        OnlineConfigObject config = SingletonHelper.getInstance().getOnlineConfig();
        assertTrue(config.isBannedApp());
        assertEquals(2, config.getResFilterObjects().get(0).getSize());
        PreferenceHelper.saveString(app, Constants.TBA_ONLINE_SAVED, "{}");
        // The result is still banned after the preference became "{}", because the parsed config
        // is kept and the preference is not read again.
        assertTrue(SingletonHelper.getInstance().getOnlineConfig().isBannedApp());
        cached.set(SingletonHelper.getInstance(), null);
    }
}
