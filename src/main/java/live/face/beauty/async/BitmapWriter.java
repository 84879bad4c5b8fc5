/*
 * Writes one bitmap to a file on an AsyncTask worker and returns true or false. After the result
 * arrives on the main thread it recycles the bitmap, so the task owns the bitmap once constructed.
 */
package live.face.beauty.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapWriter extends AsyncTask<Void, Void, Boolean>{
    /**
     * 10 * 1024 = 10240 bytes of buffer between compress and the file stream.
     */
    private final int BUFFER_SIZE = 10 * 1024; // 10 Kb
    private File file;
    private Bitmap bitmap;

    public BitmapWriter(File file, Bitmap bitmap) {
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Create file if need
            file.createNewFile();

            // Opened to replace what an earlier file held.
            FileOutputStream fOut = new FileOutputStream(file, false);

            // Open file to write in buffer mode
            BufferedOutputStream bos = new BufferedOutputStream(fOut, BUFFER_SIZE);

            String name =file.toString();
            // The format is picked by ".png" anywhere in the path: "/a/b.png" gives PNG,
            // "/a/b.jpg" gives JPEG; PNG ignores the quality value of 100.
            boolean isPNG = name.contains(".png");
            bitmap.compress(isPNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
            bos.close();
            fOut.close();
        } catch (Exception e) {
            // Any failure, from creating the file through closing the streams, becomes false.
            return false;
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            // Runs whatever the result was, so callers must not draw the bitmap after the task
            // ends.
            bitmap.recycle();
            bitmap = null;
        }catch (Exception e){

        }
    }
}
