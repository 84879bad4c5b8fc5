/*
 * Reads the app's bundled assets, either listing a folder as full asset paths or decoding one
 * asset file into a bitmap.
 */
package live.face.beauty.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetsHelper {
    public static ArrayList<String> getListFilesAndFolders(Context context, String path) {
        ArrayList<String> arrayPath = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        try {
            String[] list = assetManager.list(path);
            // Each name from `AssetManager.list` is relative, so the folder is joined on. Any
            // failure, including a missing list, ends the loop and returns the paths gathered so
            // far.
            for (String name : list) {
                arrayPath.add(path + "/" + name);
            }

        } catch (Exception ex) {

        }
        return arrayPath;
    }

    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        // A null path gives a null bitmap, and so does an open or decode failure.
        if (filePath == null) {
            return null;
        }
        Bitmap image = null;
        AssetManager assetManager = context.getAssets();
        try {
            InputStream istr = assetManager.open(filePath);
            image = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
}
