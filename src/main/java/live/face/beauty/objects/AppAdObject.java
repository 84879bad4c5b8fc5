/*
 * Holds the text fields of one app listing, all empty strings by default, and fills them from a
 * JSON string through loadDataFromJson. Each load first resets every field and then copies each
 * key it finds, so values from an earlier load never remain after a later one. Getters and setters
 * read or replace single fields afterwards.
 */
package live.face.beauty.objects;

import org.json.JSONObject;

public class AppAdObject {

    private String link = "";
    private String featureUrl = "";
    private String iconUrl = "";
    private String appUrl = "";
    private String appId = "";
    private String appName = "";
    private String description = "";
    private String pubName = "";

    public AppAdObject() {
        init();
    }

    /**
     * Shared by the constructor and loadDataFromJson, so both start from the same all-empty state.
     */
    private void init() {
        // Reset params
        link = "";
        featureUrl = "";
        iconUrl = "";
        appUrl = "";
        appId = "";
        appName = "";
        description = "";
        pubName = "";
    }

    /**
     * If jsonString does not parse as a JSON object, the outer catch swallows the error and every
     * field stays empty from init. Each key has its own try, so a missing key leaves only that
     * field empty. For example, {"appId":"x"} sets appId to x and keeps the other seven fields
     * empty.
     */
    public void loadDataFromJson(String jsonString) {
        init();

        try {
            JSONObject json = new JSONObject(jsonString);

            try {
                appId = json.getString("appId");
            } catch (Exception ex) {}

            try {
                appName = json.getString("appName");
            } catch (Exception ex) {}

            try {
                appUrl = json.getString("appUrl");
            } catch (Exception ex) {}

            try {
                featureUrl = json.getString("featureUrl");
            } catch (Exception ex) {}

            try {
                iconUrl = json.getString("iconUrl");
            } catch (Exception ex) {}

            try {
                pubName = json.getString("pubName");
            } catch (Exception ex) {}

            try {
                link = json.getString("link");
            } catch (Exception ex) {}

            try {
                description = json.getString("description");
            } catch (Exception ex) {}

        } catch (Exception ex) {

        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getFeatureUrl() {
        return featureUrl;
    }

    public void setFeatureUrl(String featureUrl) {
        this.featureUrl = featureUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPubName() {
        return pubName;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
