/*
 * Exercises SaveShareImageActivity under Robolectric in native graphics mode, so the real 40×30
 * red PNG written in setUp can be decoded and checked pixel by pixel. Each test opens the screen
 * with an intent carrying the image path. It then clicks a button and reads either the next
 * started intent or the latest toast. The online config is replaced per test through
 * PreferenceHelper and a cleared SingletonHelper, and that config decides whether the custom ad
 * card shows and where its button leads. AsyncTask work runs inline and the looper is drained
 * after opening, so loaded images are in place before any assertion.
 */
package live.face.beauty.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import live.face.beauty.R;
import live.face.beauty.helpers.PreferenceHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen after saving: the saved image, the share buttons, home, and the custom ad card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareImageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File saved;

    @Before
    public void setUp() throws Exception {
        // An empty config has no ad fields, so the ad card stays out of the way of the share
        // tests.
        config("{}");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        saved = new File(app.getFilesDir(), "saved.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A solid colour makes any pixel a valid probe of the shown image.
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void showsSavedImageAndSharesIt() {
        // Only the third button's target package is installed. The other two still start their
        // intents, because Robolectric does not check that a started intent resolves unless
        // checkActivities is turned on.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        SaveShareImageActivity activity = open(saved.getPath());
        // The ImageView's drawable is expected to be a BitmapDrawable wrapping the decoded file.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_imageView)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        // (20, 15) is the centre of the 40×30 image.
        assertEquals(Color.RED, shown.getPixel(20, 15));

        // The caption the share intents should carry, built from the hashtag string.
        String text = "Created With " + activity.getString(R.string.pub_name_hash_tag);
        // Buttons are paired by index with the package their intent must target; null marks the
        // generic share, which goes through a chooser.
        int[] buttons = {R.id.instagramShare, R.id.whatsup_share, R.id.facebook_share, R.id.more};
        String[] packages = {"com.instagram.android", "com.whatsapp", "com.facebook.katana", null};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            if (packages[i] == null) {
                // The generic button wraps its send intent in a chooser, so the inner intent is
                // unwrapped before the checks shared by all four buttons.
                assertEquals(Intent.ACTION_CHOOSER, share.getAction());
                share = share.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("image/*", share.getType());
            assertEquals(packages[i], share.getPackage());
            // Every button shares the same file URI of the saved path as the stream.
            assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
            // The caption is checked for every button except the third app's.
            if (buttons[i] != R.id.facebook_share) {
                assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
        // Tapping the preview only shows a message; it starts nothing.
        activity.findViewById(R.id.share_imageView).performClick();
        assertEquals(activity.getString(R.string.saved_image_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingImageAndAppsGiveToasts() {
        // The path points at a file that was never written.
        SaveShareImageActivity activity = open(new File(app.getFilesDir(), "gone.png").getPath());
        assertEquals(activity.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
        // When the file is missing, no drawable is set.
        assertNull(((ImageView) activity.findViewById(R.id.share_imageView)).getDrawable());

        // With activity checks on, a share to an app that isn't installed cannot start, and each
        // button answers with its own toast instead.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.instagramShare).performClick();
        assertEquals(activity.getString(R.string.no_instagram_app), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.whatsup_share).performClick();
        assertEquals(activity.getString(R.string.no_whatsapp_app), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.facebook_share).performClick();
        // This message comes as a literal string rather than from a resource.
        assertEquals("No Facebook App", ShadowToast.getTextOfLatestToast());
        // None of the three clicks started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeFinishesHeldScreensAndReturnsHome() {
        SingletonHelper helper = SingletonHelper.getInstance();
        // These screens are built but never created; they only need to exist so their finishing
        // state can be checked.
        helper.activityEditor = Robolectric.buildActivity(EditorActivity.class).get();
        helper.activityMirror = Robolectric.buildActivity(MirrorImageActivity.class).get();
        helper.activityGallery = Robolectric.buildActivity(GalleryActivity.class).get();
        final int[] home = {0};
        // The overridden backToHome counts its calls instead of changing screens.
        helper.activityMain = new MainActivity() {
            @Override
            public void backToHome() {
                home[0]++;
            }
        };
        SaveShareImageActivity activity = open(saved.getPath());
        activity.findViewById(R.id.button_home).performClick();
        // The home button finishes all three held screens as well as the save screen itself.
        for (Activity held : new Activity[]{helper.activityEditor, helper.activityMirror, helper.activityGallery, activity}) {
            assertTrue(held.isFinishing());
        }
        // The check asks for at least one call, not exactly one.
        assertTrue(home[0] > 0);
    }

    @Test
    public void adCardFollowsConfig() throws Exception {
        // A file URI of the saved PNG serves as both the feature and the icon image, so the card
        // loads without the network.
        String image = Uri.fromFile(saved).toString();
        // With dialogAd set to the string "true" and an appId present, the card shows and its
        // button leads to the store page for that id.
        config("{\"idAd\":{\"dialogAd\":\"true\"},\"dialogAppAd\":{\"appId\":\"com.other.app\",\"appName\":\"Other\","
                + "\"description\":\"Its text\",\"featureUrl\":\"" + image + "\",\"iconUrl\":\"" + image + "\"}}");
        SaveShareImageActivity activity = open(saved.getPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewMyAdDialog).getVisibility());
        assertEquals("Other", ((TextView) activity.findViewById(R.id.tvHeadline)).getText().toString());
        assertEquals("Its text", ((TextView) activity.findViewById(R.id.tvAdvertiser)).getText().toString());
        TextView action = activity.findViewById(R.id.tvActionCall);
        assertEquals("Install", action.getText().toString());
        action.performClick();
        // The install action opens a market URI carrying the app id.
        assertEquals(Uri.parse("market://details?id=com.other.app"), shadowOf(activity).getNextStartedActivity().getData());

        // a link without an app id: a site
        config("{\"idAd\":{\"dialogAd\":\"true\"},\"dialogAppAd\":{\"link\":\"http://127.0.0.1/promo\",\"featureUrl\":\"" + image
                + "\",\"iconUrl\":\"" + image + "\"}}");
        // config has cleared the singleton, so the newly opened screen reads the link-only config.
        activity = open(saved.getPath());
        action = activity.findViewById(R.id.tvActionCall);
        assertEquals("Visit Site", action.getText().toString());
        // The promotion image is clickable too and opens the same link.
        activity.findViewById(R.id.ivPromotion).performClick();
        assertEquals(Uri.parse("http://127.0.0.1/promo"), shadowOf(activity).getNextStartedActivity().getData());

        // dialog ads off: no card
        config("{\"idAd\":{\"dialogAd\":\"false\"},\"dialogAppAd\":{\"appId\":\"com.other.app\"}}");
        // With dialogAd "false", the card is hidden even though the config still names an app.
        assertEquals(View.GONE, open(saved.getPath()).findViewById(R.id.viewMyAdDialog).getVisibility());
    }

    /**
     * Draining the looper after setup lets posted work, such as image loading, finish before the
     * caller asserts.
     */
    private SaveShareImageActivity open(String imagePath) {
        Intent intent = new Intent(app, SaveShareImageActivity.class).putExtra("imagePath", imagePath);
        SaveShareImageActivity activity = Robolectric.buildActivity(SaveShareImageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Saves the JSON as the online config and clears the singleton, so the next getInstance reads
     * it.
     */
    private void config(String json) throws Exception {
        PreferenceHelper.saveString(app, Constants.TBA_ONLINE_SAVED, json);
        Field instance = SingletonHelper.class.getDeclaredField("sSoleInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
