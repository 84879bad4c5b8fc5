/*
 * Resolves on-disk locations for resources inside the app's private "res" directory, laid out as
 * type/name with data and demo subfolders. The directory getters create missing folders as they
 * go, while the per-resource path is only built. checkResourceAvailable compares the number of
 * files in a resource's data folder with its expected size.
 */
package live.face.beauty.helpers;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import live.face.beauty.objects.ResObject;

public class ResourceHelper {

    public static File getResourcePath(Context context) {
        File path = context.getDir("res", Context.MODE_PRIVATE);
        if (!path.exists()) path.mkdirs();
        return path;
    }

    public static File getResourcePath(Context context, String fileType) {
        File path = new File(getResourcePath(context).getPath() + "/" + fileType);
        if (!path.exists()) path.mkdirs();
        return path;
    }

    public static File getResourcePath(Context context, ResObject resObject) {
        return new File(getResourcePath(context, resObject.getTypeName()) + "/" + resObject.getName());
    }

    /**
     * Returns 1 when the data folder holds exactly getSize() entries and 0 when it holds some
     * entries but a different count. It returns -1 when the folder is missing or empty, or when
     * any exception occurs. For example, an expected size of 10 with 4 files gives 0.
     */
    public static int checkResourceAvailable(Context context, ResObject resObject) {
        try {
            File filesStorage = new File(getResourcePath(context, resObject.getTypeName()) + "/" + resObject.getName() + "/data");
            if (filesStorage.exists()) {
                if(getResFiles(filesStorage.getPath()).size() == resObject.getSize()) {
                    return 1;
                } else {
                    if(getResFiles(filesStorage.getPath()).size()>0)
                    return 0;
                }
            }
            return -1;
        } catch (Exception ex) {
            return -1;
        }
    }

    public static ArrayList<File> getListFileResDemo(Context context, ResObject resObject) {
        File filesStorage = new File(getResourcePath(context, resObject.getTypeName()) + "/" + resObject.getName() + "/demo");
        return getResFiles(filesStorage.getPath());
    }

    public static ArrayList<File> getResFiles(String path) {
        File directoryFilters = new File(path);
        // listFiles returns null when the path is not a readable directory, and that case becomes
        // an empty list, so the result is never null.
        File[] files = directoryFilters.listFiles();
        ArrayList<File> listFiles = new ArrayList<>();
        if (files != null && files.length > 0) {
            listFiles = new ArrayList<>(Arrays.asList(files));
        }
        return listFiles;
    }
}
