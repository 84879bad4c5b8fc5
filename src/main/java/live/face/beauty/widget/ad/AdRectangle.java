/*
 * Loads a medium-rectangle ad from AdMob or FAN into this layout, picking the network from the
 * online config and switching to the other one when a load fails. AdMob uses the banner unit ID
 * with the MEDIUM_RECTANGLE size. FAN uses its own rectangle ID with the 250dp height size. The
 * view starts GONE, and an optional sponsored-label view follows its GONE or shown state through
 * autoVisibility.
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

public class AdRectangle extends RelativeLayout {
    com.google.android.gms.ads.AdView mAdView;
    AdView adView;

    /**
     * Both networks' failure handlers share this counter. It is compared with 4 before being
     * incremented, so at most four network switches happen.
     */
    int reloadCountBanner=0;

    private View viewSponsored;

    public AdRectangle(Context context) {
        super(context);
        init();
    }

    public AdRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdRectangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Starts hidden. A unit ID counts as configured only when it is longer than three characters,
     * so with neither ID configured no ad loads.
     */
    private void init(){
        setVisibility(GONE);
        autoVisibility();
        switch (SingletonHelper.getInstance().getOnlineConfig().getMainAdType()){
            case FAN:
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRectangleFAN().length()>3){
                    addFANBannerAds();
                }else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length()>3){
                    addAdMobBannerAds();
                }
                break;
            case Default:
            case AdMob:
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length()>3){
                    addAdMobBannerAds();
                }else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRectangleFAN().length()>3){
                    addFANBannerAds();
                }
                break;
            case Banned:
                // Banned loads no ad, so the view and its label stay hidden.
                setVisibility(GONE);
                autoVisibility();
                break;
            default:
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length()>3){
                    addAdMobBannerAds();
                }else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRectangleFAN().length()>3){
                    addFANBannerAds();
                }
                break;
        }
    }

    private void addAdMobBannerAds() {
        // Removes any earlier ad view so only one ad sits in the layout.
        removeAllViews();
        mAdView = new com.google.android.gms.ads.AdView(getContext());
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob());

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Constants.AD_TEST_DEVICE).build();
        addView(mAdView);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Example: failures at counts 0, 1, 2 and 3 switch networks. The fifth failure
                // compares 4<4 and stops the alternation.
                if (reloadCountBanner++<4
                        && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRectangleFAN().length()>3){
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
        removeAllViews();
        // The FAN rectangle takes its unit ID from the rectangle field, not the banner field used
        // on the AdMob path.
        adView = new AdView(getContext(), SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRectangleFAN(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Uses the same counter and limit as the AdMob handler, so alternating failures
                // end after four switches in total.
                if (reloadCountBanner++<4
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
     * Applies the current state at once, so a label registered after the view is shown still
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
