/*
 * Shows a self-promoted app card taken from the online config's dialog ad object. The card stays
 * GONE when that feature is off or the object has neither a usable app ID nor a usable link. init
 * inflates the card, fills in the name, description and action label, loads the icon and feature
 * image with Picasso, and sends clicks on the icon, image and button to setHomePageAction. A
 * one-shot layout listener resizes the image container to a fixed aspect ratio once its width is
 * known.
 */
package live.face.beauty.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import live.face.beauty.R;
import live.face.beauty.helpers.PlayStoresHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.AppAdObject;

public class AdCustom extends RelativeLayout {
    /**
     * Kept as a field so the layout callback can read the container's width after init returns.
     */
    View containerNativeCustom;

    public AdCustom(Context context) {
        super(context);
        init();
    }

    public AdCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Opens the ad's link, or its Play Store page, or its app URL
    private void setHomePageAction(final AppAdObject object) {
        // A link of three or more characters takes priority. Otherwise an app ID of three or more
        // characters opens the store page, and the app URL is used only when both are shorter.
        if (object.getLink().length()<3){
            if (object.getAppId().length()<3){
                PlayStoresHelper.openUrl(getContext(),object.getAppUrl());
            }else {
                PlayStoresHelper.openPlayApp(getContext(),object.getAppId());
            }
        }else {
            PlayStoresHelper.openUrl(getContext(),object.getLink());
        }
    }

    private void init(){
        // Starts hidden, and each early return below leaves the card GONE.
        setVisibility(GONE);
        if (!SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().isDialogAd()){
            return;
        }
        try {
            final AppAdObject appAdObject = SingletonHelper.getInstance().getOnlineConfig().getDialogAppAdObject();
            if (appAdObject==null){
                return;
            }
            // When both are three characters or fewer, a click has nowhere to go, so the card is
            // not shown.
            if (appAdObject.getAppId().length()<=3 && appAdObject.getLink().length()<=3){
                return;
            }
            // Made visible before inflating. If any later step throws, the catch hides the card
            // again.
            setVisibility(VISIBLE);
            LayoutInflater li = LayoutInflater.from(getContext());
            View view = li.inflate(R.layout.item_ad_custom, null);
            addView(view);
            // findViewById searches this view, which now holds the inflated card, so these ids
            // resolve to the card's children.
            TextView headline = findViewById(R.id.tvHeadline);
            headline.setText(appAdObject.getAppName());
            TextView des = findViewById(R.id.des);
            des.setText(appAdObject.getDescription());
            TextView tvActionCall = findViewById(R.id.tvActionCall);
            // An app ID shorter than three characters labels the button for a site visit.
            // Otherwise the button offers an install.
            if (appAdObject.getAppId().length()<3){
                tvActionCall.setText("Visit Site");
            }else {
                tvActionCall.setText("Install");
            }
            containerNativeCustom = findViewById(R.id.containerNativeCustom);

            // keep the feature image container at a 1024x500 aspect ratio
            ViewTreeObserver vto = containerNativeCustom.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so the resize runs once. Without this,
                        // setLayoutParams would trigger another layout pass and another call.
                        containerNativeCustom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // This cast requires the container's parent in the layout to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) containerNativeCustom.getLayoutParams();
                        // Example: a width of 1080 px gives 500*1080/1024 = 527.3, which is
                        // truncated to 527 px.
                        params.height= (int) (500*containerNativeCustom.getWidth()/(float)1024);
                        containerNativeCustom.setLayoutParams(params);
                    }
                });
            }

            final ImageView ivLogo = findViewById(R.id.ivLogo);
            final ImageView ivPromotion = findViewById(R.id.ivPromotion);
            // Picasso loads asynchronously, so the images appear after init has returned.
            Picasso.with(getContext()).load(appAdObject.getFeatureUrl()).into(ivPromotion);
            Picasso.with(getContext()).load(appAdObject.getIconUrl()).into(ivLogo);
            ivLogo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setHomePageAction(appAdObject);
                }
            });

            ivPromotion.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setHomePageAction(appAdObject);
                }
            });
            tvActionCall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setHomePageAction(appAdObject);
                }
            });
        }catch (Exception e){
            // Any failure while building the card, such as a null string from the ad object or a
            // missing view id, hides the card instead of leaving it half filled.
            setVisibility(GONE);
        }
    }
}
