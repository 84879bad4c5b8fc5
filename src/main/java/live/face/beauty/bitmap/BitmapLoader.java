/*
 * Reads the image's bounds first without decoding any pixels, picks a power-of-two sample size
 * from them, then decodes once with that size.
 */
package live.face.beauty.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file no larger than a target size.
 */
public class BitmapLoader {

    /**
     * The sample size doubles until the decoded image fits inside targetSize ({width, height}), so
     * a 4000x3000 photo for a 1080x1920 target is decoded at 1000x750. Returns null when the file
     * is missing or cannot be decoded.
     */
    public Bitmap load(Context context, int[] targetSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        // Rounded up, so the result fits whichever way the decoder rounds.
        while ((options.outWidth + sampleSize - 1) / sampleSize > targetSize[0]
                || (options.outHeight + sampleSize - 1) / sampleSize > targetSize[1]) {
            // Only powers of two are tried, so on the limiting side the result can be as small as
            // about half the target.
            sampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
