/*
 * Holds one process-wide instance that carries shared state between screens: open activities, the
 * selected image as a Uri or Bitmap, mode flags, and lazily built asset lists. The context field
 * must be set before any asset list getter runs, because it is passed to AssetsHelper.
 * getListTexturesAsset must run before getListTexturesModeAsset, which reads the cached texture
 * field directly, and the two lists line up index for index. The online config is parsed once from
 * a saved JSON string and then cached.
 */
package live.face.beauty.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

import live.face.beauty.MainBaseApplication;
import live.face.beauty.activities.EditorActivity;
import live.face.beauty.activities.GalleryActivity;
import live.face.beauty.activities.MirrorImageActivity;
import live.face.beauty.activities.WarningActivity;
import live.face.beauty.objects.OnlineConfigObject;
import live.face.beauty.objects.ResObject;
import live.face.beauty.utils.Constants;

public class SingletonHelper {
    private static SingletonHelper sSoleInstance = null;
    public Context context;
    public EditorActivity activityEditor;
    public WarningActivity activityWarning;
    public GalleryActivity activityGallery;
    public MirrorImageActivity activityMirror;
    public Uri selectedUri;
    public Bitmap selectedBitmap;
    public Activity activityMain;
    private ArrayList<String> listBordersAsset, listOverlaysAsset, listTexturesAsset;
    private ArrayList<Integer> listTexturesModeAsset;
    private OnlineConfigObject onlineConfig;
    public boolean isFramesMode, isCutMode;
    public boolean isBeautySticker, isCutBackgroundMode, isOverlayMode;
    public String framesModeText;
    public boolean isShopFilterAction, isShopFrameAction, isShopPatternAction, isShopPatternActionHome, isShopStickerAction;
    public ArrayList<String> listStickerDemo = new ArrayList<String>();
    public ResObject selectedResObject =null;
    public String filterMode = null, frameMode = null, patternMode = null, stickerMode = null;

   /**
    * Blend-mode codes placed in the texture mode list. -1 marks a slot with no recognised mode,
    * including the leading null slot.
    */
   public static Integer MODE_NONE = -1;
   public static Integer MODE_MULTIPLY = 1;
   public static Integer MODE_OVERLAY = 2;
   public static Integer MODE_SCREEN = 3;
    /**
     * Throws if an instance already exists, so this constructor cannot produce a second instance
     * once getInstance has created one.
     */
    private SingletonHelper() {
        if (sSoleInstance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
        listBordersAsset = null;
        listOverlaysAsset = null;
        listTexturesAsset = null;
        listTexturesModeAsset = null;
    }

    // Lazy initialization with double-checked locking
    public static SingletonHelper getInstance() {
        // The outer null check skips the lock on the usual path. The inner check stops two threads
        // that both saw null from each creating an instance.
        if (sSoleInstance == null) { //if there is no instance available... create new one
            synchronized (SingletonHelper.class) {
                if (sSoleInstance == null) sSoleInstance = new SingletonHelper();
            }
        }
        return sSoleInstance;
    }

    // LISTS HELPERS -----------------------------------------------------------------------------------
    public ArrayList<String> getListBordersAsset() {
        if (listBordersAsset == null) {
            listBordersAsset = AssetsHelper.getListFilesAndFolders(context, "home/borders");
            // Null is inserted at index 0, so position 0 stands for no border and real assets
            // start at 1. The overlay and texture lists use the same layout.
            listBordersAsset.add(0, null);
        }
        return listBordersAsset;
    }

    public ArrayList<String> getListOverlaysAsset() {
        if (listOverlaysAsset == null) {
            listOverlaysAsset = AssetsHelper.getListFilesAndFolders(context, "home/overlays");
            listOverlaysAsset.add(0, null);
        }
        return listOverlaysAsset;
    }

    public ArrayList<String> getListTexturesAsset() {
        if (listTexturesAsset == null) {
            listTexturesAsset = AssetsHelper.getListFilesAndFolders(context, "home/textures");
            listTexturesAsset.add(0, null);
        }
        return listTexturesAsset;
    }

    public ArrayList<Integer> getListTexturesModeAsset() {
        if (listTexturesModeAsset == null) {
            listTexturesModeAsset = new ArrayList<Integer>();
            // The mode is chosen from the file name by checking _overlay, then _screen, then
            // _multiply. A name containing both _screen and _overlay maps to MODE_OVERLAY, and the
            // null slot at index 0 maps to MODE_NONE.
            for (int i=0; i<listTexturesAsset.size(); i++) {
                if (listTexturesAsset.get(i) != null) {
                    if (listTexturesAsset.get(i).contains("_overlay")) listTexturesModeAsset.add(MODE_OVERLAY);
                    else if (listTexturesAsset.get(i).contains("_screen")) listTexturesModeAsset.add(MODE_SCREEN);
                    else if (listTexturesAsset.get(i).contains("_multiply")) listTexturesModeAsset.add(MODE_MULTIPLY);
                    else listTexturesModeAsset.add(MODE_NONE);
                } else {
                    listTexturesModeAsset.add(MODE_NONE);
                }
            }
        }
        return listTexturesModeAsset;
    }

    public OnlineConfigObject getOnlineConfig() {
        if (onlineConfig == null) {
            onlineConfig = new OnlineConfigObject();
            // A missing saved value falls back to an empty string, and any parse exception is
            // swallowed. The object is cached either way, so a failed load is not retried.
            try {
                String saved = PreferenceHelper.getString(MainBaseApplication.getInstance().getApplicationContext(), Constants.TBA_ONLINE_SAVED, "");
                onlineConfig.loadDataFromJson(saved, false);
            } catch (Exception ex) {
            }
        }
        return onlineConfig;
    }
}
