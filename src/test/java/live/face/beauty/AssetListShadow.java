/*
 * Patches the asset listing that Robolectric gives on SDK 34 and above, so code that walks asset
 * folders sees what a device shows.
 */
package live.face.beauty;

import android.content.res.AssetManager;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * The host's AssetManager.list as a device gives it: the names in the folder itself. Robolectric
 * lists the files of the subfolders too ("cool/data/1.png" under "filters"). Set for every test in
 * robolectric.properties.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] list = ShadowArscAssetManager14.nativeList(ptr, path);
        if (list == null) {
            // No listing stays null.
            return null;
        }
        // A LinkedHashSet keeps the first segment of each entry once and in order:
        // "cool/data/1.png" and "cool/icon" both give "cool".
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String name : list) {
            names.add(name.split("/", 2)[0]);
        }
        return names.toArray(new String[0]);
    }
}
