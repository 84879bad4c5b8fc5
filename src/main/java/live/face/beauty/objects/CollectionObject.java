/*
 * Holds a text, a photo URL and a link URL parsed from a JSON string, each empty until loaded.
 */
package live.face.beauty.objects;

import org.json.JSONObject;

public class CollectionObject {

    private String linkUrl = "";
    private String text = "";
    private String photoUrl = "";

    public CollectionObject() {
        init();
    }

    private void init() {
        // Reset params
        text = "";
        photoUrl = "";
        linkUrl = "";
    }

    public void loadDataFromJson(String jsonString) {
        init();

        try {
            JSONObject json = new JSONObject(jsonString);

            try {
                linkUrl = json.getString("linkUrl");
            } catch (Exception ex) {}

            try {
                photoUrl = json.getString("photoUrl");
            } catch (Exception ex) {}

            // Unlike the two keys above, a missing text key is caught only by the outer handler.
            // Because text is read last, the earlier fields are already set, and text stays empty.
            text = json.getString("text");

        } catch (Exception ex) {

        }
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getText() {
        return text;
    }

}
