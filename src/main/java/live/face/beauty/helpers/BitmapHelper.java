/*
 * Static helpers that turn a Uri, an asset or a laid-out view into a bitmap, and trim fully
 * transparent borders off a bitmap. Nothing is kept between calls.
 */
package live.face.beauty.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.InputStream;

public class BitmapHelper {

    /**
     * Decodes a content: Uri through the content resolver, a file: Uri from its path and a Uri
     * without a scheme as a plain file path, e.g. Uri.parse("/sdcard/a.png"). Returns null when the
     * image cannot be opened or decoded.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            // A bare path parses with no scheme, so it cannot go to the content resolver.
            if (uri.getScheme() == null) {
                // toString gives the path exactly as it was parsed, with nothing decoded.
                return BitmapFactory.decodeFile(uri.toString());
            }
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return BitmapFactory.decodeFile(uri.getPath());
            }
            // Other schemes, content: among them, go through the content resolver; any exception
            // from opening, decoding or closing ends in the null below.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Exception ex) {
            return null;
        }
    }

    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        return AssetsHelper.getBitmapFromAsset(context, filePath);
    }

    /**
     * Draws the view, background included, into a bitmap of its current size. The view must have
     * been laid out.
     */
    public static Bitmap getViewBitmap(View view) {
        // ARGB_8888 keeps the alpha channel, so transparent parts of the view stay transparent for
        // CropBitmapTransparency.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Cuts the bitmap to the smallest rectangle that holds all of its non-transparent pixels. A
     * bitmap with no such pixel comes back unchanged.
     */
    public static Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int[] pixels = new int[width * height];
        // A stride equal to width packs the rows back to back, so pixel (x, y) is at y * width +
        // x.
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // The bounds start inverted, so the first non-transparent pixel sets all four, and maxX
        // still at -1 afterwards means none was found.
        int minX = width;
        int minY = height;
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }

        if (maxX < 0) {
            return sourceBitmap;
        }
        // Bounds are inclusive, hence the +1: non-transparent pixels in columns 3 to 7 and rows 1
        // to 2 give a 5 by 2 bitmap taken from (3, 1).
        return Bitmap.createBitmap(sourceBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
}
