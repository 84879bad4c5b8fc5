package live.face.beauty.async;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

import live.face.beauty.BuildConfig;
import live.face.beauty.interfaces.HandleResult;

/**
 * Saves a bitmap as a photo file. Without a handler the file is scanned into the media store,
 * with one the handler gets its Uri (see BitmapWriteAsyncTask).
 */
public class SaveBitmapAsyncTask extends BitmapWriteAsyncTask {

    /**
     * Saves into the saved-photo folder that the gallery lists, under a new name:
     * "<package><millis>.png", or ".jpg" when isPng is false. PNG keeps the transparency of a cut
     * photo; JPEG drops it.
     */
    public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, boolean isPng, HandleResult handleResult) {
        this(activity, bitmap, getNewSavedPhotoFile(activity, isPng).getPath(), isPng, handleResult);
    }

    /**
     * Saves to the given path. The format follows the path's name as BitmapWriter decides it, so
     * isPng only matters to the constructor above.
     */
    public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, String path, boolean isPng, HandleResult handleResult) {
        super(activity, new File(path), bitmap, path, new File(path).getName(), handleResult);
    }

    /**
     * The folder is created if missing, e.g. "/storage/emulated/0/LiveFaceBeauty".
     */
    private static File getNewSavedPhotoFile(Context context, boolean isPng) {
        File folder = new File(Environment.getExternalStorageDirectory(), BuildConfig.PHOTO_PATH_SAVED_PHOTO);
        folder.mkdirs();
        return new File(folder, context.getPackageName() + System.currentTimeMillis() + (isPng ? ".png" : ".jpg"));
    }
}
