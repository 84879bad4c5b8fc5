/*
 * Robolectric tests for the photo cut screen, with native graphics and AsyncTasks run inline. A
 * photo is handed over through SingletonHelper, as a bitmap or a URI; the screen places a
 * HandCropView in llRootCrop, trace draws a closed outline on it with touch events, and the crop
 * button puts the cut into ivImageModifier. The keep-size box and the edge seek bar shape that
 * result, apply writes it to the cut folder and sets selectedUri, and with the crop setting on the
 * photo first goes through UCrop. twist and touch build multi-finger gestures to check that the
 * result turns only with three fingers.
 */
package live.face.beauty.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import live.face.beauty.helpers.FileManagerHelper;
import live.face.beauty.helpers.SettingHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.widget.crop.HandCropView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCutActivityTest {

    @Before
    public void setUp() {
        // Clears the photo fields, as they live in a singleton that outlasts each activity.
        SingletonHelper.getInstance().selectedUri = null;
        SingletonHelper.getInstance().selectedBitmap = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Bitmap photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        return photo;
    }

    private PhotoCutActivity openWithPhoto() {
        SingletonHelper.getInstance().selectedBitmap = photo(200, 200);
        PhotoCutActivity activity = Robolectric.buildActivity(PhotoCutActivity.class).setup().get();
        // Advances the main looper clock by 600 ms so work posted with a delay up to that has run
        // and the crop view is in place.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Traces the square 50..150 of the 200 px photo, which the view shows fitted and centred. */
    private static void trace(PhotoCutActivity activity) {
        View view = activity.binding.llRootCrop.getChildAt(0);
        assertTrue(view instanceof HandCropView);
        // The 200 px photo is fitted by the shorter side and centred: a 400 by 600 view gives
        // scale 2, left 0 and top 100, so point (50, 50) is touched at (100, 200).
        float scale = Math.min(view.getWidth(), view.getHeight()) / 200f;
        float left = (view.getWidth() - 200 * scale) / 2, top = (view.getHeight() - 200 * scale) / 2;
        // The corners are followed by a repeated last point, which sends ACTION_UP where the last
        // move ended.
        int[][] points = {{50, 50}, {150, 50}, {150, 150}, {50, 150}, {50, 150}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, left + points[i][0] * scale, top + points[i][1] * scale, 0));
        }
    }

    @Test
    public void tracedOutlineCutsThePhoto() {
        PhotoCutActivity activity = openWithPhoto();
        trace(activity);
        activity.binding.btCropPhoto.performClick();
        Bitmap cut = activity.binding.ivImageModifier.getCloneBitmap();
        // Without keep size the cut is trimmed to the outline: the 100 px square plus a margin
        // under 20 px.
        assertTrue(cut.getWidth() >= 100 && cut.getWidth() < 120 && cut.getHeight() < 120);
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));

        // Keep size, hard edge: the photo's size, transparent outside, opaque up to the outline
        activity.binding.checkBoxNoneCrop.performClick();
        activity.binding.discreteSeekBarAlpha.setProgress(0);
        cut = activity.binding.ivImageModifier.getCloneBitmap();
        // Keep size returns the full 200 by 200 photo, transparent outside the outline.
        assertEquals(200, cut.getWidth());
        assertEquals(200, cut.getHeight());
        assertEquals(0, Color.alpha(cut.getPixel(20, 100)));
        assertEquals(0, Color.alpha(cut.getPixel(180, 180)));
        assertEquals(Color.RED, cut.getPixel(100, 100));
        // With the edge at 0, x = 52, just inside the edge at 50, is fully opaque and x = 47, just
        // outside it, is fully transparent.
        assertEquals(255, Color.alpha(cut.getPixel(52, 100)));
        assertEquals(0, Color.alpha(cut.getPixel(47, 100)));

        // A soft edge fades on both sides of the outline
        activity.binding.discreteSeekBarAlpha.setProgress(100);
        cut = activity.binding.ivImageModifier.getCloneBitmap();
        // At 100 the edge fades on both sides: 52 loses some opacity and 47 gains some, while the
        // centre stays red.
        assertTrue(Color.alpha(cut.getPixel(52, 100)) < 255);
        assertTrue(Color.alpha(cut.getPixel(47, 100)) > 0);
        assertEquals(Color.RED, cut.getPixel(100, 100));

        // More cut starts again from the result; reset drops the outline
        activity.binding.btMoreCut.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        HandCropView again = (HandCropView) activity.binding.llRootCrop.getChildAt(0);
        // More cut replaces the view with one new crop view showing the previous result, whose
        // area outside the first outline is still transparent.
        assertEquals(1, activity.binding.llRootCrop.getChildCount());
        assertEquals(0, Color.alpha(again.getResultBitmap(false, 0).getPixel(20, 100)));
        trace(activity);
        // The same square traced on the new view cuts to under 105 px; after reset the outline is
        // gone and the result is wider than 110 px.
        assertTrue(again.getResultBitmap(true, 0).getWidth() < 105);
        activity.binding.btReset2.performClick();
        assertTrue(again.getResultBitmap(true, 0).getWidth() > 110);
    }

    /**
     * Builds one event with a pointer per point, ids 0 to n-1 in the given order; meta state and
     * edge flags are 0 and precision is 1.
     */
    private static MotionEvent touch(int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(0, 0, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Turns the result 45 degrees with two fingers, the third one held still. */
    private static void twist(View view, int fingers) {
        // a and b are 100 px apart around (160, 200); a2 and b2 keep that centre, are about 99 px
        // apart and lie along a 45 degree line, so the move is a near-pure 45 degree turn. c stays
        // fixed.
        float[] a = {110, 200}, b = {210, 200}, c = {160, 250}, a2 = {125, 165}, b2 = {195, 235};
        float[][] start = fingers == 2 ? new float[][]{a, b} : new float[][]{a, b, c};
        float[][] end = fingers == 2 ? new float[][]{a2, b2} : new float[][]{a2, b2, c};
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, a));
        // The pointer index packed into the action is that of the last finger, so the event
        // reports it going down.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (fingers - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT, start));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, start));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, end));
    }

    @Test
    public void resultTurnsOnlyWithThreeFingers() {
        PhotoCutActivity activity = openWithPhoto();
        trace(activity);
        activity.binding.checkBoxNoneCrop.performClick();
        activity.binding.btCropPhoto.performClick();
        twist(activity.binding.ivImageModifier, 2);
        // Two fingers leave the 200 px result unturned.
        assertEquals(200, activity.binding.ivImageModifier.getCloneBitmap().getWidth());
        twist(activity.binding.ivImageModifier, 3);
        Bitmap turned = activity.binding.ivImageModifier.getCloneBitmap();
        // Turning a 200 px square by 45 degrees gives bounds of 200 times the square root of 2,
        // about 283. The opaque 100 px square then ends about 71 px from the centre at 141, so
        // (141, 40) lies outside it and is transparent, while (141, 141) is red.
        assertEquals(283, turned.getWidth(), 2);
        assertEquals(0, Color.alpha(turned.getPixel(141, 40)));
        assertEquals(Color.RED, turned.getPixel(141, 141));
    }

    @Test
    public void applyWritesCutIntoCutFolder() {
        PhotoCutActivity activity = openWithPhoto();
        trace(activity);
        activity.binding.checkBoxNoneCrop.performClick();
        activity.binding.btCropPhoto.performClick();
        // the folder was removed while the screen was open
        FileManagerHelper.deleteRecursive(FileManagerHelper.getPhotoPathCutPhoto());
        activity.binding.buttonApply.performClick();
        ShadowLooper.idleMainLooper();

        // Apply passes the saved file on through selectedUri; it must sit in the cut folder with a
        // .png name.
        File file = new File(SingletonHelper.getInstance().selectedUri.getPath());
        assertEquals(FileManagerHelper.getPhotoPathCutPhoto(), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(200, saved.getWidth());
        assertEquals(0, Color.alpha(saved.getPixel(10, 10)));
        assertEquals(Color.RED, saved.getPixel(100, 100));
        // The bitmap still shown on screen must not have been recycled by the save.
        assertFalse(((BitmapDrawable) activity.binding.ivImageModifier.getDrawable()).getBitmap().isRecycled());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropStepSquaresThePhotoOrClosesOnCancel() throws Exception {
        // With this setting the screen is expected to send the photo to UCrop before cutting.
        SettingHelper.setCropPhotoCut(true);
        File source = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(source)) {
            photo(300, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SingletonHelper.getInstance().selectedUri = Uri.fromFile(source);

        PhotoCutActivity activity = Robolectric.buildActivity(PhotoCutActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // UCrop is run in Robolectric and its own result code and intent are passed back, so the
        // screen gets what a real crop returns.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        ShadowLooper.idleMainLooper();
        HandCropView view = (HandCropView) activity.binding.llRootCrop.getChildAt(0);
        Bitmap whole = view.getResultBitmap(false, 20);
        // The 300 by 200 photo comes back as a 200 by 200 square.
        assertEquals(200, whole.getWidth());
        assertEquals(200, whole.getHeight());
        assertFalse(activity.isFinishing());

        // selectedUri still points at the photo, so the second screen starts the crop step again;
        // cancelling it must close the screen.
        activity = Robolectric.buildActivity(PhotoCutActivity.class).setup().get();
        shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
