/*
 * Lists bundled asset folders: the demo stickers as asset URIs and the font files as bare names.
 * Listing errors are swallowed, so each method returns an empty or partial list rather than
 * throwing.
 */
package live.face.beauty.helpers;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;

public class DataUtils {
    public static ArrayList loadStickersDemo(Context context) {
        ArrayList resFiles = new ArrayList();
        AssetManager assetManager = context.getResources().getAssets();
        String[] stickers;
        try {
            stickers = assetManager.list("home/stickers_demo");
            if (stickers != null) {
                for (int i = 0; i < stickers.length; i++) {
                    resFiles.add("file:///android_asset/home/stickers_demo/" + stickers[i]);
                }
            }
        } catch (Exception ex) {

        }
        return resFiles;
    }

    public static ArrayList<String> getListFont(Context context) {
        ArrayList<String> listFonts = new ArrayList<>();
        AssetManager assetManager = context.getResources().getAssets();
        String[] fonts;
        try {
            fonts = assetManager.list("fonts");
            if (fonts != null) {
                for (int i = 0; i < fonts.length; i++) {
                    // Only the file names are returned, without the `fonts/` prefix, so callers
                    // must add the folder themselves.
                    listFonts.add(fonts[i]);
                }
            }
        } catch (IOException e) {
        }
        return listFonts;
    }
}
