/*
 * Chooses between an AdMob and a FAN banner using the online config held by SingletonHelper, loads
 * it into this layout, and shows the layout only once an ad loads. init picks a first network by
 * the main ad type and falls back to the other network when the preferred unit ID is too short.
 * Each load failure switches to the other network until a shared retry counter runs out. An
 * optional sponsored-label view is kept GONE or VISIBLE to match this view.
 */
package live.face.beauty.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.utils.Constants;

public class AdBanner extends RelativeLayout{
    /**
     * Limit for reloadCountBanner. The check compares the counter with this value before
     * incrementing it, so failures seen at counts 0, 1 and 2 switch networks, which allows at most
     * three fallback loads.
     */
    static final int reloadCount=3;
    com.google.android.gms.ads.AdView mAdView;
    AdView adView;

    /**
     * Both networks' failure handlers share this counter, so AdMob and FAN failures draw on one
     * budget, and nothing resets it.
     */
    int reloadCountBanner=0;

    /**
     * Only the two-argument constructor sets this. The other constructors leave it false, which
     * gives SMART_BANNER on the AdMob path.
     */
    boolean mUseConfig;

    private View viewSponsored;

    public AdBanner(Context context,boolean useConfig) {
        super(context);
        mUseConfig = useConfig;
        init();
    }

    public AdBanner(Context context) {
        super(context);
        init();
    }

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Starts hidden so nothing shows until a load callback reveals the view. A unit ID counts as
     * configured only when it is longer than three characters, so if both IDs are three characters
     * or fewer no ad loads and the view stays GONE.
     */
    private void init(){
        setVisibility(GONE);
        autoVisibility();
        switch (SingletonHelper.getInstance().getOnlineConfig().getMainAdType()){
            case FAN:
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length()>3){
                    addFANBannerAds();
                }else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length()>3){
                    addAdMobBannerAds();
                }
                break;
            // Default, AdMob and any unlisted type all prefer AdMob and fall back to FAN.
            case Default:
            case AdMob:
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length()>3){
                    addAdMobBannerAds();
                }else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length()>3){
                    addFANBannerAds();
                }
                break;
            // Banned loads no ad, so the view and its label stay hidden.
            case Banned:
                setVisibility(GONE);
                autoVisibility();
                break;
            default:
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length()>3){
                    addAdMobBannerAds();
                }else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length()>3){
                    addFANBannerAds();
                }
                break;
        }
    }

    private void addAdMobBannerAds() {
        // Destroys the FAN ad before its view is removed below, so only one network's ad stays
        // alive.
        if (adView != null) {
            adView.destroy();
        }
        removeAllViews();
        mAdView = new com.google.android.gms.ads.AdView(getContext());
        // With config enabled, a show-editor-banner value of 1 selects the fixed BANNER size, and
        // any other value gives SMART_BANNER.
        if (mUseConfig){
            if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getShowEditorBanner()==1){
                mAdView.setAdSize(AdSize.BANNER);
            } else {
                mAdView.setAdSize(AdSize.SMART_BANNER);
            }
        }else {
            mAdView.setAdSize(AdSize.SMART_BANNER);
        }
        mAdView.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob());

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.AD_TEST_DEVICE).build();
        // The view is attached before the listener is set and the load starts, so a loaded ad is
        // already in the hierarchy when onAdLoaded reveals the container.
        addView(mAdView);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Example: the first failure compares 0<3 and leaves the counter at 1. The fourth
                // failure compares 3<3, which is false, so no further load is made.
                if (reloadCountBanner++<reloadCount
                        && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length()>3){
                    addFANBannerAds();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Visibility must change before autoVisibility runs, because autoVisibility reads
                // getVisibility to set the label.
                setVisibility(VISIBLE);
                autoVisibility();
            }
        });
        mAdView.loadAd(adRequest);
    }

    private void addFANBannerAds(){
        if (mAdView != null) {
            mAdView.destroy();
        }
        removeAllViews();
        // The FAN banner always uses the 50dp height size, whatever mUseConfig holds.
        adView = new AdView(getContext(), SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                setVisibility(VISIBLE);
                autoVisibility();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Uses the same shared counter and limit as the AdMob failure handler, so
                // alternating failures end after three switches in total.
                if (reloadCountBanner++<reloadCount
                        && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length()>3){
                    addAdMobBannerAds();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        addView(adView);
        adView.loadAd();
    }

    /**
     * Applies the current state at once, so a label registered after an ad has loaded still
     * becomes visible.
     */
    public void setAutoHideParent(View sponsoredText){
        viewSponsored=sponsoredText;
        autoVisibility();
    }

    /**
     * Only GONE hides the label. VISIBLE and INVISIBLE both show it.
     */
    private void autoVisibility(){
        if (viewSponsored!=null){
            if (getVisibility()==GONE){
                viewSponsored.setVisibility(GONE);
            }else {
                viewSponsored.setVisibility(VISIBLE);
            }
        }
    }
}
