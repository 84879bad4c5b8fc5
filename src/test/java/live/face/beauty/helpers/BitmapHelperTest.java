/*
 * Runs BitmapHelper, BitmapLoader and SaveBitmapAsyncTask against real encoded files under
 * Robolectric's native graphics. It covers cropping to the bounds of non-transparent pixels and
 * decoding one PNG through file, plain-path and content URIs. It also covers sampling a large
 * image down to a target, and saving either into the gallery folder or to a given path with the
 * outcome sent to a HandleResult. Inputs are written into the app cache by write. The async tests
 * wait on the task's future and then idle the main looper, so callbacks posted back have run.
 */
package live.face.beauty.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import live.face.beauty.BuildConfig;
import live.face.beauty.async.SaveBitmapAsyncTask;
import live.face.beauty.bitmap.BitmapLoader;
import live.face.beauty.interfaces.HandleResult;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapHelperTest {

    /**
     * Quality 100 only matters for JPEG; PNG stays lossless, so tests that read exact colours use
     * PNG.
     */
    private static File write(Bitmap bitmap, String name, Bitmap.CompressFormat format) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    @Test
    public void cropKeepsOnlyTheOpaqueBounds() {
        Bitmap source = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        source.setPixel(2, 3, Color.RED);
        // A pixel with alpha 1 counts as content. With (2, 3) and (6, 5) kept, the crop spans x 2
        // to 6 and y 3 to 5: a 5×3 bitmap with the red pixel moved to (0, 0).
        source.setPixel(6, 5, 0x01000000);
        Bitmap cropped = BitmapHelper.CropBitmapTransparency(source);
        assertEquals(5, cropped.getWidth());
        assertEquals(3, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));

        Bitmap empty = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // With nothing to keep, the input bitmap object itself comes back.
        assertSame(empty, BitmapHelper.CropBitmapTransparency(empty));
    }

    @Test
    public void uriFormsDecodeFileContentAndPlainPath() throws Exception {
        Bitmap source = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        // The space in the name checks that both Uri.fromFile's encoded path and the raw path
        // given to Uri.parse find the file.
        File file = write(source, "in uri.png", Bitmap.CompressFormat.PNG);
        Uri content = Uri.parse("content://live.face.beauty.test/photo/1");
        // The shadow content resolver serves the PNG bytes for the content URI from a single
        // in-memory stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(content, new ByteArrayInputStream(Files.readAllBytes(file.toPath())));

        for (Uri uri : new Uri[]{Uri.fromFile(file), Uri.parse(file.getPath()), content}) {
            Bitmap bitmap = BitmapHelper.getBitmapFromUri(RuntimeEnvironment.getApplication(), uri);
            assertEquals(uri.toString(), 6, bitmap.getWidth());
            // (5, 3) is the bottom-right pixel, so the full 6×4 image was decoded.
            assertEquals(Color.BLUE, bitmap.getPixel(5, 3));
        }
        // A file that does not exist yields null instead of an exception.
        assertNull(BitmapHelper.getBitmapFromUri(RuntimeEnvironment.getApplication(),
                Uri.fromFile(new File(file.getParent(), "missing.png"))));
    }

    @Test
    public void loaderSamplesDownToFitTarget() throws Exception {
        File png = write(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), "a.png", Bitmap.CompressFormat.PNG);
        // Fitting 400×300 into a 100×100 box keeps the aspect ratio: the width limits, so 400 / 4
        // = 100 and 300 / 4 = 75.
        Bitmap exact = new BitmapLoader().load(null, new int[]{100, 100}, png.getPath());
        assertEquals(100, exact.getWidth());
        assertEquals(75, exact.getHeight());
        // JPEG rounds sampled sizes up: 401 / 4 would give 101.
        File jpg = write(Bitmap.createBitmap(401, 300, Bitmap.Config.ARGB_8888), "b.jpg", Bitmap.CompressFormat.JPEG);
        Bitmap odd = new BitmapLoader().load(null, new int[]{100, 100}, jpg.getPath());
        // For the JPEG only a range is checked: the result must fit the box yet be no narrower
        // than half of it.
        assertTrue(odd.getWidth() <= 100 && odd.getWidth() >= 50);
    }

    @Test
    public void saveWithoutPathGoesToGalleryFolderAndWithPathReports() throws Exception {
        // The activity is built without setup(), so it is not created.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Bitmap source = Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888);
        View loading = new View(activity);
        // A null path sends the save into BuildConfig.PHOTO_PATH_SAVED_PHOTO under external
        // storage.
        SaveBitmapAsyncTask task = new SaveBitmapAsyncTask(activity, source, false, null);
        task.setMyLoadingDialog(loading);
        // get waits for the background work. The idle then runs what the task posts to the main
        // thread, which hides the loading view.
        task.execute().get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, loading.getVisibility());
        File[] saved = new File(Environment.getExternalStorageDirectory(), BuildConfig.PHOTO_PATH_SAVED_PHOTO).listFiles();
        assertEquals(1, saved.length);
        // The one file in the folder is named from the package name with a .jpg extension. It
        // holds the 5×7 source and was passed to the media scanner.
        assertTrue(saved[0].getName().startsWith(activity.getPackageName()) && saved[0].getName().endsWith(".jpg"));
        assertEquals(7, BitmapHelper.getBitmapFromUri(activity, Uri.fromFile(saved[0])).getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));

        List<Object> results = new ArrayList<>();
        HandleResult handler = new HandleResult() {
            public void onSuccessful(Object data) { results.add(data); }
            public void onFail(Object data) { results.add("fail"); }
        };
        // an older photo stands at the path
        File out = write(Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888), "out.jpg", Bitmap.CompressFormat.JPEG);
        // Saving over the 9×9 file must replace it (width 5 afterwards) and report Uri.fromFile of
        // the path to onSuccessful.
        new SaveBitmapAsyncTask(activity, Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888), out.getPath(), true, handler)
                .execute().get(10, TimeUnit.SECONDS);
        // This path's parent would lie under out.jpg, a regular file, so no folder can be made
        // there and onFail is reported.
        new SaveBitmapAsyncTask(activity, Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888), out.getPath() + "/no/x.png", true, handler)
                .execute().get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // Each task finishes before the next starts, so their results arrive in that order.
        assertEquals(Uri.fromFile(out), results.get(0));
        assertEquals("fail", results.get(1));
        assertEquals(5, BitmapHelper.getBitmapFromUri(activity, Uri.fromFile(out)).getWidth());
    }
}
