/*
 * Holds one resource pack's descriptive fields, read from one JSON object, with a subclass per
 * kind supplying the folder name. Every field starts at and resets to a non-null default, so the
 * getters never return null.
 */
package live.face.beauty.objects;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * One downloadable resource pack from the online config. Each kind keeps its packs in the folder
 * named by getTypeName(), one subfolder per pack named by getName().
 */
public abstract class ResObject {

    private String name = "";
    private String displayName = "";
    private int size = 0;
    private int color = Color.TRANSPARENT;
    private String cover = "";
    private String demo = "";
    private String zip = "";

    public ResObject() {
        init();
    }

    private void init() {
        name = "";
        displayName = "";
        size = 0;
        color = Color.TRANSPARENT;
        cover = "";
        demo = "";
        zip = "";
    }

    /**
     * Resets first, then reads each key in its own try, so a missing or bad key keeps only that
     * field's default. color is a "#RRGGBB" or "#AARRGGBB" string.
     */
    public void loadDataFromJson(String jsonString) {
        // Resetting first means reloading the same object never leaves values from an earlier
        // document.
        init();

        try {
            // Malformed JSON lands in the outer catch with every field at its default.
            JSONObject json = new JSONObject(jsonString);

            try {
                name = json.getString("name");
            } catch (Exception ex) {}

            try {
                displayName = json.getString("displayName");
            } catch (Exception ex) {}

            try {
                // getInt also takes a numeric string or a fraction and truncates it, so "12" and
                // 12.9 both give 12.
                size = json.getInt("size");
            } catch (Exception ex) {}

            try {
                // A colour string that does not parse leaves TRANSPARENT.
                color = Color.parseColor(json.getString("color"));
            } catch (Exception ex) {}

            try {
                cover = json.getString("cover");
            } catch (Exception ex) {}

            try {
                demo = json.getString("demo");
            } catch (Exception ex) {}

            try {
                // zip, cover and demo are kept exactly as given; nothing here checks them as URLs.
                zip = json.getString("zip");
            } catch (Exception ex) {}

        } catch (Exception ex) {

        }
    }

    /**
     * The folder name of this kind of pack, the same as the asset folder of the kind.
     */
    public abstract String getTypeName();

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The number of items in the pack, which is also the number of demo images.
     */
    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public String getCover() {
        return cover;
    }

    /**
     * The demo images' URL without its 1-based index, e.g. ".../demo/" for ".../demo/1".
     */
    public String getDemo() {
        return demo;
    }

    public String getZip() {
        return zip;
    }
}
