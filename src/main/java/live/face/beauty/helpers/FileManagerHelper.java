/*
 * Builds the storage locations the app uses for its files. These are photo folders under the
 * shared Pictures directory, private `getDir` folders, and a temp image at the external storage
 * root. It also lists, measures and recursively deletes files.
 */
package live.face.beauty.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FileManagerHelper {

    /**
     * Returns a relative path string under the Pictures directory name, not an absolute `File`.
     */
    public final static String getMyPhotoPath() {
        return Environment.DIRECTORY_PICTURES + "/LiveFaceBeauty";
    }

    public static File getDirectoryPictures(){
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
    }

    public static File getPhotoFramePath (){
        File dirPath = new File (getDirectoryPictures(), "LiveFaceBeauty");
        try {
            // `mkdir` also returns false when the folder already exists, so the retry runs then as
            // well and does no harm. The `File` is returned whether or not creation succeeded.
            if (!dirPath.mkdir()){
                createRootPictures();
                dirPath.mkdir();
            }

        } catch (Exception ex){
            createRootPictures();
            dirPath.mkdir();
        }
        return dirPath;
    }

    public static File getPhotoPathCutPhoto (){
        File dirPath = new File (getDirectoryPictures(), "LiveFaceBeautyCut");
        try {
            if (!dirPath.mkdir()){
                createRootPictures();
                dirPath.mkdir();
            }

        } catch (Exception ex){
            createRootPictures();
            dirPath.mkdir();
        }
        return dirPath;
    }

    private static void createRootPictures (){
        // An empty child name gives the Pictures directory itself.
        File rootPicturesFolder = new File (getDirectoryPictures(), "");
        try {
            rootPicturesFolder.mkdir();
        } catch (Exception e){

        }
    }

    public static List<File> loadFilesFromPath(File dirPath) {
        File[] listFiles = dirPath.listFiles();
        List<File> result = new ArrayList<>();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                result.add(listFiles[i]);
            }
        }
        return result;
    }

    public static File getNextFileName(Context context) {
        // The name is the package name joined to the current milliseconds. For example, package
        // `a.b` at millisecond 123 gives `a.b123.png`.
        return new File(getPhotoPathCutPhoto(), context.getPackageName() + System.currentTimeMillis() + ".png");
    }

    public static ArrayList<String> getInternalFiles(Context context, String subPath) {
        ArrayList<String> files = new ArrayList<>();
        // `getDir` creates the private folder if needed. The list holds the absolute paths of its
        // direct entries.
        File[] listFile = context.getDir(subPath, Context.MODE_PRIVATE).getAbsoluteFile().listFiles();
        for (File f : listFile) {
            files.add(f.getPath());
        }
        return files;
    }

    public static File getResourcePath(Context context, String subPath) {
        File resFolder = context.getDir("res", Context.MODE_PRIVATE);
        if (resFolder.exists() == false) {
            resFolder.mkdirs();
        }
        // `subPath` may contain slashes, and `mkdirs` creates every missing level.
        File file = new File(resFolder.getPath() + "/" + subPath);
        if (file.exists() == false) {
            file.mkdirs();
        }
        return file;
    }


    public static long getFileSize(final File file) {
        if (file == null || !file.exists())
            return 0;
        if (!file.isDirectory())
            return file.length();
        // Walks the tree breadth-first with a queue instead of recursion, adding `length()` for
        // every entry, directories included. For example, a folder holding files of 10 and 20
        // bytes adds 30 plus whatever its subfolder entries report.
        final List<File> dirs = new LinkedList<>();
        dirs.add(file);
        long result = 0;
        while (!dirs.isEmpty()) {
            final File dir = dirs.remove(0);
            if (!dir.exists())
                continue;
            final File[] listFiles = dir.listFiles();
            if (listFiles == null || listFiles.length == 0)
                continue;
            for (final File child : listFiles) {
                result += child.length();
                if (child.isDirectory())
                    dirs.add(child);
            }
        }
        return result;
    }



    public static void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because `delete` fails on a non-empty directory.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    public static File getTempFile() {
        // Always the same `temp.png` at the external storage root, so each use replaces the
        // previous temp image.
        File storageDir = Environment.getExternalStorageDirectory();
        return new File(storageDir, "temp.png");
    }

    public static Uri getUriTempFile() {
        return Uri.fromFile(getTempFile());
    }

}
