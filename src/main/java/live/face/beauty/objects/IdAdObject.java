/*
 * Holds ad unit IDs for several ad formats and networks, plus display settings for one package,
 * parsed from a JSON string. loadDataFromJson first calls init, which resets every field and takes
 * dialogAd from the shared online config through SingletonHelper. That config must therefore be
 * available before construction or loading. Each key is then read in its own try block, which
 * keeps the default when the key is missing or malformed. The exception is mainAdType, read last,
 * whose failure reaches only the outer catch.
 */
package live.face.beauty.objects;

import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.utils.Constants;

import org.json.JSONObject;

public class IdAdObject {

    private String packageName = "";
    private String bannerAdMob = "";
    private String interstitialAdMob = "";
    private String rewardedVideoAdMob = "";
    private String nativeAdMob = "";
    private String bannerFAN = "";
    private String interstitialFAN = "";
    private String rectangleFAN = "";
    private String nativeFAN = "";

    /**
     * -1 means unset. loadDataFromJson only ever stores 0, 1 or 2 here, though the setter accepts
     * any int.
     */
    private int showEditorBanner = -1;

    private Constants.TBAOnlineConstants.AdType mainAdType = Constants.TBAOnlineConstants.AdType.Default;
    private Constants.TBAOnlineConstants.AdType homePageAdType = Constants.TBAOnlineConstants.AdType.Default;

    /**
     * Parsed with Integer.parseInt from the string under key unofficial; it stays 0 if that key is
     * missing or not a number.
     */
    private int unofficial = 0;

    /**
     * Boxed Boolean. init copies the online config's value, and a parsed dialogAd key then
     * overrides it.
     */
    private Boolean dialogAd;

    public IdAdObject() {
        init();
    }

    /**
     * Restores every field to its default, so a reload never keeps IDs from an earlier JSON.
     */
    private void init() {
        nativeFAN = "";
        rectangleFAN = "";
        interstitialFAN = "";
        bannerFAN = "";
        nativeAdMob = "";
        rewardedVideoAdMob = "";
        interstitialAdMob = "";
        bannerAdMob = "";
        packageName = "";
        showEditorBanner = -1;
        mainAdType = Constants.TBAOnlineConstants.AdType.Default;
        homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
        unofficial = 0;
        // Requires SingletonHelper's online config to exist. Since init runs from the constructor,
        // even creating an IdAdObject depends on it.
        dialogAd = SingletonHelper.getInstance().getOnlineConfig().isDialogAd();
    }

    /**
     * If jsonString is not valid JSON, the outer catch leaves every field at the defaults from
     * init.
     */
    public void loadDataFromJson(String jsonString) {
        init();
        try {
            JSONObject json = new JSONObject(jsonString);

            try {
                packageName = json.getString("packageName");
            } catch (Exception ex) {}

            try {
                bannerAdMob = json.getString("bannerAdMob");
            } catch (Exception ex) {}

            try {
                interstitialAdMob = json.getString("interstitialAdMob");
            } catch (Exception ex) {}

            try {
                rewardedVideoAdMob = json.getString("rewardedVideoAdMob");
            } catch (Exception ex) {}

            try {
                nativeAdMob = json.getString("nativeAdMob");
            } catch (Exception ex) {}

            try {
                bannerFAN = json.getString("bannerFAN");
            } catch (Exception ex) {}

            try {
                interstitialFAN = json.getString("interstitialFAN");
            } catch (Exception ex) {}

            try {
                rectangleFAN = json.getString("rectangleFAN");
            } catch (Exception ex) {}

            try {
                nativeFAN = json.getString("nativeFAN");
            } catch (Exception ex) {}

            try {
                // Boolean.parseBoolean accepts true in any letter case and yields false for any
                // other text, so yes gives false. Only a missing key falls back to the online
                // config value.
                dialogAd = Boolean.parseBoolean(json.getString("dialogAd"));
            } catch (Exception ex) { dialogAd = SingletonHelper.getInstance().getOnlineConfig().isDialogAd();}

            try {
                unofficial = Integer.parseInt(json.getString("unofficial"));
            } catch (Exception ex) {}

            try {
                // Only the exact strings 0, 1 and 2 are taken; any other value leaves the -1 from
                // init.
                String status = json.getString("showEditorBanner");
                if (status.equals("0")) {
                    showEditorBanner = 0;
                } else if (status.equals("1")) {
                    showEditorBanner = 1;
                } else if (status.equals("2")) {
                    showEditorBanner = 2;
                }
            } catch (Exception ex) {}

            try {
                String adType = json.getString("homePageAdType");
                // Matching is by substring after lowercasing, checked in the order default, admob,
                // fan. For example, admob_default picks Default, fan_admob picks AdMob, and an
                // unmatched value keeps Default from init.
                if (adType.toLowerCase().contains("default".toLowerCase())) {
                    homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
                } else if (adType.toLowerCase().contains("admob".toLowerCase())) {
                    homePageAdType = Constants.TBAOnlineConstants.AdType.AdMob;
                } else if (adType.toLowerCase().contains("fan".toLowerCase())) {
                    homePageAdType = Constants.TBAOnlineConstants.AdType.FAN;
                }
            } catch (Exception ex) {}

            // No inner try here: a missing mainAdType key throws to the outer catch. Since this
            // key is read last, every earlier field is already set when that happens.
            String adType = json.getString("mainAdType");
            if (adType.toLowerCase().contains("default".toLowerCase())) {
                mainAdType = Constants.TBAOnlineConstants.AdType.Default;
            } else if (adType.toLowerCase().contains("admob".toLowerCase())) {
                mainAdType = Constants.TBAOnlineConstants.AdType.AdMob;
            } else if (adType.toLowerCase().contains("fan".toLowerCase())) {
                mainAdType = Constants.TBAOnlineConstants.AdType.FAN;
            }

        } catch (Exception ex) { }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBannerAdMob() {
        return bannerAdMob;
    }

    public void setBannerAdMob(String bannerAdMob) {
        this.bannerAdMob = bannerAdMob;
    }

    public String getInterstitialAdMob() {
        return interstitialAdMob;
    }

    public void setInterstitialAdMob(String interstitialAdMob) {
        this.interstitialAdMob = interstitialAdMob;
    }

    public String getRewardedVideoAdMob() {
        return rewardedVideoAdMob;
    }

    public void setRewardedVideoAdMob(String rewardedVideoAdMob) {
        this.rewardedVideoAdMob = rewardedVideoAdMob;
    }

    public String getNativeAdMob() {
        return nativeAdMob;
    }

    public void setNativeAdMob(String nativeAdMob) {
        this.nativeAdMob = nativeAdMob;
    }

    public String getBannerFAN() {
        return bannerFAN;
    }

    public void setBannerFAN(String bannerFAN) {
        this.bannerFAN = bannerFAN;
    }

    public String getInterstitialFAN() {
        return interstitialFAN;
    }

    public void setInterstitialFAN(String interstitialFAN) {
        this.interstitialFAN = interstitialFAN;
    }

    public String getRectangleFAN() {
        return rectangleFAN;
    }

    public void setRectangleFAN(String rectangleFAN) {
        this.rectangleFAN = rectangleFAN;
    }

    public String getNativeFAN() {
        return nativeFAN;
    }

    public void setNativeFAN(String nativeFAN) {
        this.nativeFAN = nativeFAN;
    }

    public int getShowEditorBanner() {
        return showEditorBanner;
    }

    public void setShowEditorBanner(int showEditorBanner) {
        this.showEditorBanner = showEditorBanner;
    }

    public Constants.TBAOnlineConstants.AdType getMainAdType() {
        return mainAdType;
    }

    public void setMainAdType(Constants.TBAOnlineConstants.AdType mainAdType) {
        this.mainAdType = mainAdType;
    }

    public Constants.TBAOnlineConstants.AdType getHomePageAdType() {
        return homePageAdType;
    }

    public void setHomePageAdType(Constants.TBAOnlineConstants.AdType homePageAdType) {
        this.homePageAdType = homePageAdType;
    }

    public int getUnofficial() {
        return unofficial;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it relies on init or parsing having set
     * it.
     */
    public Boolean isDialogAd() {
        return dialogAd;
    }
}
