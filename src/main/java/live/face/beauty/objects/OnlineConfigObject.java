/*
 * Parses the app's online config JSON into ad settings and four lists of resource packs, and hands
 * them out through getters. loadDataFromJson first resets every field but idAdObject to its
 * default, then reads key by key, so each call replaces the previous document wholly rather than
 * merging into it. idAdObject is made only after dialogAd is known, and mainAdType is worked out
 * only after both idAd and bannedApp are read, which fixes the order of the steps. The resource
 * lists are read by one generic helper keyed on each pack class's type name.
 */
package live.face.beauty.objects;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import live.face.beauty.utils.Constants;

/**
 * The online config: ad settings and the resource packs of the shop, filled from one JSON
 * document. The defaults show no ads and no packs.
 */
public class OnlineConfigObject {

    /**
     * Null until a document is loaded or getIdAdObject is first called.
     */
    private IdAdObject idAdObject = null;
    private AppAdObject dialogAppAdObject = new AppAdObject();

    /**
     * Derived, never read from a key of its own: see getMainAdType.
     */
    private Constants.TBAOnlineConstants.AdType mainAdType = Constants.TBAOnlineConstants.AdType.Default;

    private boolean bannedApp = false;
    private boolean dialogAd = false;
    private boolean showAdLabel = false;
    private boolean adsCollectionEnable = false;

    private ArrayList<CollectionObject> adsCollection = new ArrayList<>();

    private ArrayList<ResFilterObject> resFilterObjects = new ArrayList<>();
    private ArrayList<ResFrameObject> resFrameObjects = new ArrayList<>();
    private ArrayList<ResPatternObject> resPatternObjects = new ArrayList<>();
    private ArrayList<ResStickerObject> resStickerObjects = new ArrayList<>();

    /**
     * Makes no IdAdObject: its defaults read this config back through SingletonHelper, which has
     * no config to give while the first one is being constructed.
     */
    public OnlineConfigObject() {
        init();
    }

    private void init() {
        // Reset params, except idAdObject, which loadDataFromJson replaces
        dialogAppAdObject = new AppAdObject();
        mainAdType = Constants.TBAOnlineConstants.AdType.Default;
        bannedApp = false;
        dialogAd = false;
        showAdLabel = false;
        adsCollectionEnable = false;
        adsCollection = new ArrayList<>();
        resFilterObjects = new ArrayList<>();
        resFrameObjects = new ArrayList<>();
        resPatternObjects = new ArrayList<>();
        resStickerObjects = new ArrayList<>();
    }

    /**
     * Resets everything, then reads each key in its own try, so a missing or bad key keeps only
     * that value's default. Null, empty or malformed JSON gives all the defaults, unless isOnline
     * is set: a freshly downloaded document that cannot be parsed leaves what was loaded before,
     * so a broken download does not take away a working config.
     */
    public void loadDataFromJson(String jsonString, boolean isOnline) {
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
        } catch (Exception ex) {
            if (!isOnline) {
                init();
                // Made after init, so it sees dialogAd back at false.
                idAdObject = new IdAdObject();
            }
            return;
        }

        // Reset only once the text is known to be JSON, so the isOnline branch above can keep the
        // old values.
        init();

        try {
            dialogAd = json.getBoolean("dialogAd");
        } catch (Exception ex) {}

        // Made after dialogAd is read, because the new IdAdObject takes it as its default.
        idAdObject = new IdAdObject();
        try {
            // A missing idAd makes getJSONObject throw, which leaves the fresh IdAdObject with its
            // own defaults.
            idAdObject.loadDataFromJson(json.getJSONObject("idAd").toString());
        } catch (Exception ex) {}

        try {
            bannedApp = json.getBoolean("bannedApp");
        } catch (Exception ex) {}

        // A banned app shows no ads, whatever network idAd names.
        if (bannedApp) {
            mainAdType = Constants.TBAOnlineConstants.AdType.Banned;
        } else {
            mainAdType = idAdObject.getMainAdType();
        }

        try {
            showAdLabel = json.getBoolean("showAdLabel");
        } catch (Exception ex) {}

        try {
            // init has just replaced dialogAppAdObject, so an absent dialogAppAd leaves a default
            // AppAdObject rather than the last document's.
            dialogAppAdObject.loadDataFromJson(json.getJSONObject("dialogAppAd").toString());
        } catch (Exception ex) {}

        try {
            adsCollectionEnable = json.getBoolean("adsCollectionEnable");
        } catch (Exception ex) {}

        // In every list below, an entry that is not a JSON object is skipped.
        try {
            // A missing or non-array key leaves the empty list from init; an entry whose own
            // loading throws is dropped as well.
            JSONArray array = json.getJSONArray("adsCollection");
            for (int i = 0; i < array.length(); i++) {
                try {
                    CollectionObject collectionObject = new CollectionObject();
                    collectionObject.loadDataFromJson(array.getJSONObject(i).toString());
                    adsCollection.add(collectionObject);
                } catch (Exception ex) {}
            }
        } catch (Exception ex) {}

        // Each kind is read from the key its class names, e.g. "filters" for filter packs, and
        // kept in that kind's list.
        loadResObjects(json, ResFilterObject.getTypeNameStatic(), resFilterObjects, ResFilterObject.class);
        loadResObjects(json, ResFrameObject.getTypeNameStatic(), resFrameObjects, ResFrameObject.class);
        loadResObjects(json, ResPatternObject.getTypeNameStatic(), resPatternObjects, ResPatternObject.class);
        loadResObjects(json, ResStickerObject.getTypeNameStatic(), resStickerObjects, ResStickerObject.class);
    }

    /**
     * Builds one T per object in the array named by key and appends it to list. newInstance needs
     * the public no-argument constructor each pack class has; an entry that cannot be built or
     * loaded is dropped, and a missing key adds nothing.
     */
    private <T extends ResObject> void loadResObjects(JSONObject json, String key, ArrayList<T> list, Class<T> type) {
        try {
            JSONArray array = json.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                try {
                    T resObject = type.newInstance();
                    resObject.loadDataFromJson(array.getJSONObject(i).toString());
                    list.add(resObject);
                } catch (Exception ex) {}
            }
        } catch (Exception ex) {}
    }

    /**
     * Made on first use when no document has been loaded yet, so it is never null.
     */
    public IdAdObject getIdAdObject() {
        if (idAdObject == null) {
            idAdObject = new IdAdObject();
        }
        return idAdObject;
    }

    /**
     * Banned when bannedApp is set, otherwise the mainAdType of idAd.
     */
    public Constants.TBAOnlineConstants.AdType getMainAdType() {
        return mainAdType;
    }

    public boolean isBannedApp() {
        return bannedApp;
    }

    public Boolean isDialogAd() {
        return dialogAd;
    }

    public AppAdObject getDialogAppAdObject() {
        return dialogAppAdObject;
    }

    public boolean isShowAdLabel() {
        return showAdLabel;
    }

    public boolean isAdsCollectionEnable() {
        return adsCollectionEnable;
    }

    /**
     * The getters hand out the live lists, not copies; the next loadDataFromJson assigns new
     * lists, so a reference held from before keeps the old packs.
     */
    public ArrayList<CollectionObject> getAdsCollection() {
        return adsCollection;
    }

    public ArrayList<ResFilterObject> getResFilterObjects() {
        return resFilterObjects;
    }

    public ArrayList<ResFrameObject> getResFrameObjects() {
        return resFrameObjects;
    }

    public ArrayList<ResPatternObject> getResPatternObjects() {
        return resPatternObjects;
    }

    public ArrayList<ResStickerObject> getResStickerObjects() {
        return resStickerObjects;
    }
}
