/*
 * Robolectric tests for the mirror screen, run with native graphics so bitmaps hold real pixels
 * that can be compared. write saves PNG photos and packs, start opens the screen on a photo passed
 * in EXTRA_PHOTO, and shownPixel reads what ivMirror shows. The tests cover the four mirror
 * directions, an unreadable photo, the effect panel and its cancel and apply, leaving the screen
 * after the panel, and a save that must hold the effect, a dragged half-transparent sticker and a
 * text label.
 */
package live.face.beauty.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import live.face.beauty.R;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResStickerObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorImageActivityTest {

    /**
     * PNG is lossless and ignores the quality value, so pixels read back from the file match the
     * bitmap exactly.
     */
    private static File write(File file, Bitmap bitmap) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static MirrorImageActivity open(String photo) {
        return start(photo).get();
    }

    /**
     * Returns the controller so tests can recreate or destroy the screen, and idles the looper so
     * work posted while the photo loads has run.
     */
    private static ActivityController<MirrorImageActivity> start(String photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorImageActivity.class)
                .putExtra(MirrorImageActivity.EXTRA_PHOTO, photo);
        ActivityController<MirrorImageActivity> controller = Robolectric.buildActivity(MirrorImageActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static int shownPixel(MirrorImageActivity activity, int x, int y) {
        return ((BitmapDrawable) activity.ivMirror.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void eachWayReflectsItsHalfOntoTheOther() throws Exception {
        // The odd width puts column 2 on the mirror axis, and rgb(50x, 60y, 90) gives every pixel
        // its own colour; for example (4, 3) is rgb(200, 180, 90).
        int w = 5, h = 4;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                photo.setPixel(x, y, Color.rgb(50 * x, 60 * y, 90));
            }
        }
        File file = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), photo);
        // A file URI string is passed here while other tests pass a plain path; both must load.
        MirrorImageActivity activity = open(Uri.fromFile(file).toString());
        assertEquals(activity, SingletonHelper.getInstance().activityMirror);

        int[] ways = {R.id.mirror_left, R.id.mirror_right, R.id.mirror_top, R.id.mirror_bottom};
        for (int way = 0; way < ways.length; way++) {
            activity.findViewById(ways[way]).performClick();
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    // Left keeps the left half, so x reads min(x, w-1-x): for w = 5, x = 4 reads
                    // column 0. Right uses max, so x = 0 reads column 4; top and bottom do the
                    // same in y with h = 4. Expected pixels always come from the original photo,
                    // so each direction must replace the previous one instead of stacking on it.
                    int sx = way == 0 ? Math.min(x, w - 1 - x) : way == 1 ? Math.max(x, w - 1 - x) : x;
                    int sy = way == 2 ? Math.min(y, h - 1 - y) : way == 3 ? Math.max(y, h - 1 - y) : y;
                    assertEquals("way " + way + " at " + x + "," + y, photo.getPixel(sx, sy), shownPixel(activity, x, y));
                }
            }
        }
    }

    @Test
    public void unreadablePhotoClosesTheScreen() {
        // A path that does not exist must close the screen.
        assertTrue(open("/no/such/photo.png").isFinishing());
    }

    /** Picks the first FX filter, which takes the colour out, and presses apply or cancel. */
    private static void effect(MirrorImageActivity activity, int button) {
        // The looper is idled after opening the FX page so its list is filled before a row is
        // clicked.
        activity.findViewById(R.id.mirror_tool_effect).performClick();
        View editor = activity.effectEditorFragment.getView();
        editor.findViewById(R.id.buttonFx).performClick();
        ShadowLooper.idleMainLooper();
        activity.<RecyclerView>findViewById(R.id.recyclerView).getChildAt(1).performClick();
        editor.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // Both apply and cancel must hide the panel.
        assertFalse(activity.effectEditorFragment.isVisible());
    }

    @Test
    public void leavingAfterTheEffectPanelWorks() throws Exception {
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        ActivityController<MirrorImageActivity> controller = start(write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), photo).getPath());
        effect(controller.get(), R.id.button_cancel_filter);
        // Running the lifecycle to destroy after the effect panel was used must not throw.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void effectStickerAndTextAreSaved() throws Exception {
        // AsyncTasks run at once on the calling thread, so their results are in place when each
        // step returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A downloaded sticker pack of one green square: the first sticker page
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.GREEN);
        // The file goes in the data folder of a pack named green under the sticker type folder,
        // which is where the sticker pages look.
        write(new File(ResourceHelper.getResourcePath(RuntimeEnvironment.getApplication(), ResStickerObject.getTypeNameStatic()), "green/data/1.png"), square);
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The blue-heavy colour lets the checks below tell whether the colour was taken out: after
        // the filter, red and blue must be close.
        photo.eraseColor(Color.rgb(40, 60, 160));
        ActivityController<MirrorImageActivity> controller = start(write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), photo).getPath());
        // turned with the sticker pages shown: the framework makes them again
        controller.get().findViewById(R.id.mirror_tool_sticker).performClick();
        // After recreate, controller.get() returns the new activity, so the reference is taken
        // only now.
        controller.recreate();
        MirrorImageActivity activity = controller.get();

        effect(activity, R.id.button_cancel_filter);
        // Cancel must leave the shown photo as it was.
        assertEquals(photo.getPixel(0, 0), shownPixel(activity, 0, 0));
        effect(activity, R.id.button_apply_filter);

        // The sticker, dragged to the left edge by touch and made half transparent
        activity.findViewById(R.id.mirror_tool_sticker).performClick();
        ShadowLooper.idleMainLooper();
        activity.<RecyclerView>findViewById(R.id.rv).getChildAt(0).performClick();
        View sticker = activity.selectedItem;
        float x = sticker.getX();
        // Pressing at (10, 10) and moving by -x shifts the sticker left by its own x, putting its
        // left edge at 0 within half a pixel.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 10 - x, 10, 0));
        assertEquals(0, sticker.getX(), 0.5);
        // The colour checks below take 128 as about half opacity.
        activity.<SeekBar>findViewById(R.id.seekbar_transparent).setProgress(128);

        // A text from the text screen, in the middle
        activity.findViewById(R.id.mirror_tool_text).performClick();
        // The text screen is built from the intent the mirror screen started; Done sends the text
        // back and the new label becomes the selected item.
        TextActivity text = Robolectric.buildActivity(TextActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        text.<EditText>findViewById(R.id.editText).setText("Hi");
        ShadowLooper.idleMainLooper();
        text.findViewById(R.id.AviaryAppCompatButtonDone).performClick();
        ShadowLooper.idleMainLooper();
        View label = activity.selectedItem;
        assertTrue(label != sticker);

        // The header press saves the picture and starts the share screen with the file path in
        // imagePath.
        activity.findViewById(R.id.mirror_header).performClick();
        ShadowLooper.idleMainLooper();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveShareImageActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("imagePath"));
        // The saved width equals the picture's, and the sticker and label positions are used
        // directly as pixel coordinates in it.
        assertEquals(activity.picture.getWidth(), saved.getWidth());

        // A pixel near the top right corner, away from the sticker and the label, gives the
        // filtered background, which must be grey.
        int background = saved.getPixel(saved.getWidth() - 2, 2);
        assertEquals(Color.red(background), Color.blue(background), 8);
        int half = saved.getPixel((int) (sticker.getWidth() / 2), (int) (sticker.getY() + sticker.getHeight() / 2));
        // Pure green at half opacity over the background gives green (255 + g) / 2 and, since the
        // sticker has no red, red r / 2; for g = 100 that is about 177.
        assertEquals((255 + Color.green(background)) / 2, Color.green(half), 8);
        assertEquals(Color.red(background) / 2, Color.red(half), 8);
        int brightest = 0;
        for (int i = (int) label.getX(); i < label.getX() + label.getWidth(); i++) {
            for (int j = (int) label.getY(); j < label.getY() + label.getHeight(); j++) {
                brightest = Math.max(brightest, Color.red(saved.getPixel(i, j)));
            }
        }
        // Some pixel inside the label's box must be brighter in red than the grey background,
        // showing the text was drawn into the saved file.
        assertTrue(brightest > 200);
    }
}
