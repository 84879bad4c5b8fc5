/*
 * Chooses the destination file for a bitmap and hands the file, the bitmap, its path and its file
 * name to BitmapWriteAsyncTask, which does the writing. The first constructor chooses a new file
 * on the calling thread and then calls the second.
 */
package live.face.beauty.async;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

import live.face.beauty.BuildConfig;
import live.face.beauty.helpers.FileManagerHelper;
import live.face.beauty.interfaces.HandleResult;

/**
 * Saves a bitmap as a photo file. Without a handler the file is scanned into the media store,
 * with one the handler gets its Uri (see BitmapWriteAsyncTask).
 */
public class SaveBitmapAsyncTask extends BitmapWriteAsyncTask {

    /**
     * Saves under a new name: a cut photo as PNG into the cut-photo folder, which keeps its
     * transparency, anything else as JPEG into the saved-photo folder. Both are the folders that
     * the gallery lists.
     */
    public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, boolean isCutPhoto, HandleResult handleResult) {
        this(activity, bitmap, (isCutPhoto ? FileManagerHelper.getNextFileName(activity) : getNewSavedPhotoFile(activity)).getPath(), isCutPhoto, handleResult);
    }

    /**
     * Saves to the given path. The format follows the path's name as BitmapWriter decides it, so
     * isCutPhoto only matters to the constructor above.
     */
    public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, String path, boolean isCutPhoto, HandleResult handleResult) {
        super(activity, new File(path), bitmap, path, new File(path).getName(), handleResult);
    }

    /**
     * The folder is created if missing, e.g. "/storage/emulated/0/LiveFaceBeauty".
     */
    private static File getNewSavedPhotoFile(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory(), BuildConfig.PHOTO_PATH_SAVED_PHOTO);
        // mkdirs also returns false for a folder that already exists, so its result is not
        // checked.
        folder.mkdirs();
        // The name is the package name followed by the millisecond clock and ".jpg".
        return new File(folder, context.getPackageName() + System.currentTimeMillis() + ".jpg");
    }
}
