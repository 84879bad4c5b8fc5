/*
 * Loads one full-screen interstitial from AdMob or FAN, chosen from the online config, and shows
 * it on request with an optional close callback. The constructor starts the first load. A load
 * failure on either network starts a load on the other network until a shared counter runs out.
 * isLoaded and show check the AdMob ad first and then the FAN ad, so whichever has finished
 * loading is used. A caller sets an AdListener through setAdListener or show(AdListener) to hear
 * when the ad closes.
 */
package live.face.beauty.widget.ad;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.utils.Constants;

public class AdInterstitial {
    /**
     * Passed to both networks' interstitial constructors.
     */
    Activity mActivity;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Both networks' error handlers share this counter. It is compared with 4 before being
     * incremented, so failures at counts 0 through 3 switch networks, which allows at most four
     * fallback loads.
     */
    int reloadCountInterstitial =0;
    /**
     * Read only inside show, so it must be set before show to be attached to the ad.
     */
    AdListener adListener;

    public interface AdListener{
        void onAdClosed();
    }

    /**
     * Loading starts here, so create the instance early enough for an ad to be ready when show is
     * called.
     */
    public AdInterstitial(Activity activity) {
        this.mActivity = activity;
        switch (SingletonHelper.getInstance().getOnlineConfig().getMainAdType()){
            case FAN:
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length()>3){
                    loadFANInterstitialAds();
                }else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length()>3){
                    loadAdMobInterstitialAds();
                }
                break;
            case Default:
            case AdMob:
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length()>3){
                    loadAdMobInterstitialAds();
                }else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length()>3){
                    loadFANInterstitialAds();
                }
                break;
            // Banned loads nothing. Both ad fields stay null, so isLoaded returns false and show
            // does nothing.
            case Banned:
                break;
            default:
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length()>3){
                    loadAdMobInterstitialAds();
                }else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length()>3){
                    loadFANInterstitialAds();
                }
                break;
        }
    }

    void loadAdMobInterstitialAds(){
        // Any exception while building or loading the AdMob ad is swallowed, and the instance is
        // left without a working AdMob ad.
        try {
            // Each call builds a new ad object, which replaces any earlier one in mInterstitialAd.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
            mInterstitialAd.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob());
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.AD_TEST_DEVICE).build();
            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Example with both IDs configured and every load failing: AdMob fails (0<4),
                    // then FAN (1<4), AdMob (2<4) and FAN (3<4). The next failure compares 4<4, so
                    // loading stops after five attempts.
                    if (reloadCountInterstitial++<4
                            && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length()>3){
                        loadFANInterstitialAds();
                    }
                }
            });
            mInterstitialAd.loadAd(adRequest);

        }catch (Exception e){

        }
    }

    void loadFANInterstitialAds(){
        // Each call builds a new FAN ad, which replaces any earlier one in interstitialAd.
        interstitialAd = new InterstitialAd(mActivity, SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Uses the same counter as the AdMob handler, so failures on both networks
                // together count toward the limit of 4.
                if (reloadCountInterstitial++<4 && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length()>3){
                    loadAdMobInterstitialAds();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * True when either network holds a loaded ad. AdMob is checked first, matching the order used
     * by show.
     */
    public boolean isLoaded(){
        if (mInterstitialAd!=null && mInterstitialAd.isLoaded()){
            return true;
        }
        if (interstitialAd!=null && interstitialAd.isAdLoaded()){
            return true;
        }
        return false;
    }

    /**
     * If neither ad is loaded, neither branch runs and adListener is never called, so a caller
     * waiting on onAdClosed gets no callback.
     */
    public void show(){
        if (mInterstitialAd!=null && mInterstitialAd.isLoaded()){
            if (adListener!=null){
                // This replaces the listener set at load time, so only the close event is
                // forwarded for this ad.
                mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adListener.onAdClosed();
                    }
                });
            }
            mInterstitialAd.show();
            // Returning here stops a loaded FAN ad from also being shown.
            return;
        }
        if (interstitialAd!=null && interstitialAd.isAdLoaded()){
            if (adListener!=null){
                // For FAN, the close is reported through onInterstitialDismissed, which forwards
                // it to adListener.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        adListener.onAdClosed();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
            interstitialAd.show();
        }
    }

    /**
     * Stores the listener for this call and any later show calls, then shows the ad.
     */
    public void show(AdListener adListener){
        this.adListener = adListener;
        show();
    }

    /**
     * Stores the listener for the next show. It is not attached to an ad that is already on
     * screen.
     */
    public void setAdListener(AdListener adListener){
        this.adListener = adListener;
    }
}
