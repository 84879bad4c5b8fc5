/*
 * Shows a just-saved edited picture and lets the user share it, rate the app or go back to the
 * home screen, while also loading an interstitial ad and an in-house promotion card. Editors call
 * saveAndOpen, whose save task hands back a file Uri; its path travels as the "imagePath" extra,
 * which onCreate reads before starting BitmapWorkerTask to decode the file for display. onCreate
 * also picks an AdMob or FAN interstitial from the online config, and the two loaders fall back to
 * each other through one shared failure counter. The home button shows whichever interstitial has
 * loaded, then finishes the other activities held in SingletonHelper.
 */
package live.face.beauty.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.async.SaveBitmapAsyncTask;
import live.face.beauty.bitmap.BitmapLoader;
import live.face.beauty.helpers.AndroidHelper;
import live.face.beauty.helpers.FileManagerHelper;
import live.face.beauty.helpers.PlayStoresHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.interfaces.HandleResult;
import live.face.beauty.objects.AppAdObject;
import live.face.beauty.utils.Constants;

public class SaveShareImageActivity extends AppCompatActivity {

    /**
     * Saves an editor's picture into the saved-photo folder, then opens this screen on the file.
     */
    public static void saveAndOpen(final Activity activity, Bitmap bitmap) {
        // The save runs off the UI thread, and its callbacks either start this screen with the
        // saved file's path or show a toast, so nothing opens on failure.
        new SaveBitmapAsyncTask(activity, bitmap, false, new HandleResult() {
            @Override
            public void onSuccessful(Object data) {
                Intent intent = new Intent(activity, SaveShareImageActivity.class);
                // The save task's result is cast to a Uri and only its path is passed on; onCreate
                // reads it back under the same "imagePath" key.
                intent.putExtra("imagePath", ((Uri) data).getPath());
                activity.startActivity(intent);
            }

            @Override
            public void onFail(Object message) {
                Toast.makeText(activity, "Oops! please try again.", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    private ImageView shareImageview;
    private String imagePath;
    private Bundle bundle;
    com.google.android.gms.ads.AdView mAdView;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    InterstitialAd interstitialAd;
    AdView adView;
    int reloadCountBanner =0;
    /**
     * Counts interstitial load failures across both ad networks; each failure callback increments
     * it, so the AdMob and FAN loaders together start at most four fallback loads.
     */
    int reloadCountInterstitial=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_save_share_image);
        // Interstitials load only when the config's getShowEditorBanner is positive; the preferred
        // network is tried first, and the other only when the preferred ID is three characters or
        // shorter.
        if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getShowEditorBanner()>0){
            switch (SingletonHelper.getInstance().getOnlineConfig().getMainAdType()){
                case Default:
                case AdMob:
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length()>3) {
                        loadAdMobInterstitialAds();
                    }else{
                        if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length()>3) {
                            loadFANInterstitialAds();
                        }
                    }
                    break;
                case FAN:
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length()>3) {
                        loadFANInterstitialAds();
                    }else {
                        if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length()>3) {
                            loadAdMobInterstitialAds();
                        }
                    }
                    break;
                // Banned loads no interstitial at all.
                case Banned:
                    break;
                // Any other ad type behaves like Default and AdMob, preferring AdMob.
                default:
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length()>3) {
                        loadAdMobInterstitialAds();
                    }else{
                        if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length()>3) {
                            loadFANInterstitialAds();
                        }
                    }
                    break;
            }
        }

        // imagePath must be set before BitmapWorkerTask is constructed, because the task's
        // constructor and its background load both build a File from it.
        bundle = getIntent().getExtras();
        if (null != bundle) {
            imagePath = bundle.getString("imagePath");
        }

        shareImageview = findViewById(R.id.share_imageView);
        new BitmapWorkerTask().execute();

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.tab_title_stores));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        try {
            // Exceptions from the config lookup are swallowed, so a failure here doesn't stop the
            // rest of onCreate.
            if (SingletonHelper.getInstance().getOnlineConfig().isBannedApp() || SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getUnofficial() > 0) {
                MainBaseApplication.getInstance().openWarning(false);
            }
        } catch (Exception unused) {
        }

        try {
            // Deletes the shared temp file and broadcasts its Uri so the media scanner can drop
            // the stale entry, then sends ACTION_MEDIA_MOUNTED for the external storage root; any
            // exception is ignored so onCreate carries on.
            File tempFile = FileManagerHelper.getTempFile();
            if (tempFile.exists()) {
                tempFile.delete();
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }catch (Exception e){}
        adDialogOnSavedImage();
    }
    /**
     * Fills the promotion card from the config's dialog app ad. The card is hidden when dialog ads
     * are off or on any exception, and shown only when the ad has an app ID or link longer than
     * three characters. Taps on the logo, image or button all go through setHomePageAction.
     */
    private void adDialogOnSavedImage(){
        View viewAdBanner = findViewById(R.id.viewMyAdDialog);
        if(!SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().isDialogAd()){
            viewAdBanner.setVisibility(View.GONE);
            return;
        }
        try {
            final AppAdObject dialogAppAdObject = SingletonHelper.getInstance().getOnlineConfig().getDialogAppAdObject();
            if (dialogAppAdObject != null && (dialogAppAdObject.getAppId().length() > 3 || dialogAppAdObject.getLink().length()>3)) {
                viewAdBanner.setVisibility(View.VISIBLE);
                TextView tvHeadline = findViewById(R.id.tvHeadline);
                tvHeadline.setText(dialogAppAdObject.getAppName());

                TextView tvAdvertiser = findViewById(R.id.tvAdvertiser);
                tvAdvertiser.setText(dialogAppAdObject.getDescription());

                TextView callToAction = findViewById(R.id.tvActionCall);
                // Example: an empty app ID with a valid link shows "Visit Site", while an app ID
                // of exactly three characters still shows "Install".
                if(dialogAppAdObject.getAppId().length()<3) {
                    callToAction.setText("Visit Site");
                }else{
                    callToAction.setText("Install");
                }
                // The top image area keeps a 500:1024 height-to-width ratio over the screen width
                // minus 20 dp. For example, a 1080 px screen at 3x density gives 1080 − 60 = 1020,
                // so the height is 500·1020/1024 ≈ 498.05, truncated to 498.
                int myWidth = (int) ( AndroidHelper.getScreenWidth(this) - AndroidHelper.convertDpToPixel(20,this));
                findViewById(R.id.rlTopContent).getLayoutParams().height = (int) (500*myWidth/1024f);

                ImageView ivLogo = findViewById(R.id.ivLogo);
                ImageView ivPromotion = findViewById(R.id.ivPromotion);

                Picasso.with(this)
                        .load(dialogAppAdObject.getFeatureUrl())
                        .into(ivPromotion);
                Picasso.with(this)
                        .load(dialogAppAdObject.getIconUrl())
                        .into(ivLogo);

                ivLogo.setOnClickListener(v -> setHomePageAction(dialogAppAdObject));
                ivPromotion.setOnClickListener(v -> setHomePageAction(dialogAppAdObject));
                callToAction.setOnClickListener(v -> setHomePageAction(dialogAppAdObject));
            }
        }catch (Exception e){
            viewAdBanner.setVisibility(View.GONE);
        }
    }
    /**
     * A link of three or more characters wins and is opened as a URL. Otherwise a short app ID
     * falls back to getAppUrl, and a longer one opens its store page through openPlayApp.
     */
    private void setHomePageAction(final AppAdObject dialogAppAdObject){
        if (dialogAppAdObject.getLink().length() < 3) {
            if(dialogAppAdObject.getAppId().length()<3){
                PlayStoresHelper.openUrl(SaveShareImageActivity.this, dialogAppAdObject.getAppUrl());
            }else {
                PlayStoresHelper.openPlayApp(SaveShareImageActivity.this, dialogAppAdObject.getAppId());
            }
        } else {
            PlayStoresHelper.openUrl(SaveShareImageActivity.this, dialogAppAdObject.getLink());
        }
    }
    /**
     * Builds a fresh AdMob interstitial on each call, replacing mInterstitialAd, and loads it with
     * the test device registered; it is only shown later, from the home button.
     */
    void loadAdMobInterstitialAds() {
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob());

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(Constants.AD_TEST_DEVICE)
                    .build();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Post-increment: the first four failures (counter 0 to 3) may start the FAN
                    // loader, after which the counter reaches 4 and the chain stops. The count
                    // rises even when no FAN ID is configured.
                    if(reloadCountInterstitial++<4){
                        if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length()>3) {
                            loadFANInterstitialAds();
                        }
                    }
                }
            });
            mInterstitialAd.loadAd(adRequest);
        }catch (Exception ex){}
    }
    /**
     * Replaces interstitialAd with a new FAN interstitial for the configured ID and starts loading
     * it; only onError acts, and the other callbacks are empty.
     */
    void loadFANInterstitialAds(){

        interstitialAd = new InterstitialAd( this, SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN());
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            // Shares reloadCountInterstitial with the AdMob listener, so alternating failures stop
            // after four fallbacks in total. For example, AdMob fails (0→1, FAN loads), then FAN
            // fails (1→2, AdMob loads), and so on until the fifth failure sees 4.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if(reloadCountInterstitial++<4){
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length()>3) {
                        loadAdMobInterstitialAds();
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // Load the interstitial ad
        interstitialAd.loadAd();

    }

    @Override
    public void onPause() {
        if(mAdView!=null) {
            mAdView.pause();
        }
        // Clearing the current activity while paused keeps MainBaseApplication's current-activity
        // checks from seeing this screen once it leaves the foreground.
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen as current only while it is resumed, paired with the reset in
        // onPause.
        MainBaseApplication.getInstance().setCurrentActivity(this);
        if(mAdView!=null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases whichever ad objects exist; the null checks cover ads that were never created,
        // for example when the ad type is Banned.
        if(mAdView!=null) {
            mAdView.destroy();
        }
        if(adView!=null){
            adView.destroy();
        }
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Stores nothing; after re-creation, onCreate rebuilds the screen from the launching intent's
     * imagePath extra.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {}
    /**
     * True when at least one activity can handle the intent under MATCH_DEFAULT_ONLY, that is,
     * when a plain startActivity would resolve.
     */
    public boolean isAvailable(Intent i) {
        PackageManager packageManager = this.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(i,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }
    void rate() {
        PlayStoresHelper.openPlayApp(this, getPackageName());
    }

    /**
     * The ids are distinct, so one click runs at most one branch even though the checks are
     * separate ifs. Each share branch sends the saved file as a file Uri with the same "Created
     * With" caption.
     */
    public void myClickHandler(View view) {
        int id = view.getId();
        if (id == R.id.instagramShare) {
            // If the target package is absent, startActivity throws and the catch shows the
            // not-installed toast instead of crashing.
            try {
                Intent share = new Intent();
                File file = new File(imagePath);
                share.setType("image/*");
                share.setAction("android.intent.action.SEND");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                share.setPackage("com.instagram.android");
                share.putExtra(Intent.EXTRA_SUBJECT, "Created With " + getString(R.string.pub_name_hash_tag));
                share.putExtra(Intent.EXTRA_TEXT, "Created With " + getString(R.string.pub_name_hash_tag));
                startActivity(share);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.no_instagram_app), Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.button_back) {
            onBackPressed();
        }
        if (id == R.id.button_like) {
            rate();
        } else {
            if (id == R.id.button_home) {
                // The AdMob interstitial takes priority over FAN, and onHomePressed runs right
                // after show whether or not any ad had loaded.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                onHomePressed();
            } else if (id == R.id.share_imageView) {
                Toast.makeText(this, getString(R.string.saved_image_message), Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.whatsup_share) {
            try {
                Intent share = new Intent();
                File file = new File(imagePath);
                share.setType("image/*");
                share.setAction("android.intent.action.SEND");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_SUBJECT, "Created With " + getString(R.string.pub_name_hash_tag));
                share.putExtra(Intent.EXTRA_TEXT, "Created With " + getString(R.string.pub_name_hash_tag));
                startActivity(share);
            }catch(Exception e){
                Toast.makeText(this, getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.facebook_share) {

            Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        // Unlike the other share branches, this one checks installation first rather than relying
        // on a caught exception.
        if(checkAppInstall("com.facebook.katana")) {
            share.setPackage("com.facebook.katana");
            startActivity(share);
        }else{
            Toast.makeText(getApplicationContext(), "No Facebook App",
                    Toast.LENGTH_LONG).show();
        }
        }
        // Sets no target package and lets the system chooser offer the apps that accept the image.
        if(id==R.id.more){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));

            share.putExtra(Intent.EXTRA_SUBJECT, ("Created With " + getString(R.string.pub_name_hash_tag)));
            share.putExtra(Intent.EXTRA_TEXT, ("Created With " + getString(R.string.pub_name_hash_tag)));
            startActivity(Intent.createChooser(share, "Share photo using.."));
        }
    }
    /**
     * Reports the app as installed when getPackageInfo succeeds; NameNotFoundException means the
     * package is absent.
     */
    private boolean checkAppInstall(String packageName)
    {
        PackageManager pm = getPackageManager();
        boolean appInstalled = false;
        try
        {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            appInstalled = false;
        }
        return appInstalled;
    }
    /**
     * Each step has its own try, so a null or already-finished activity reference in
     * SingletonHelper skips only that step. onBackPressed then closes this screen as well.
     */
    private void onHomePressed() {
        try {
            SingletonHelper.getInstance().activityEditor.finish();
        }catch (Exception e){
        }
        try {
            SingletonHelper.getInstance().activityMirror.finish();
        }catch (Exception e){
        }
        try{
            if( SingletonHelper.getInstance().activityMain instanceof MainActivity){
                ((MainActivity)SingletonHelper.getInstance().activityMain).backToHome();
                ((MainActivity)SingletonHelper.getInstance().activityMain).backToHome();
            }
        }catch (Exception e){
        }
        try{
            SingletonHelper.getInstance().activityGallery.finish();
        }catch (Exception e){
        }
        onBackPressed();
    }

    /**
     * Picks the first share target whose package or activity name, once lowercased, contains type,
     * so type must itself be lowercase to match; for example, "facebook" matches any package
     * containing that word. With no image handlers at all it does nothing, and with handlers but
     * no match it shows the no-Facebook toast.
     */
    private void initShareIntent(String type) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/jpeg");

        // gets the list of intents that can be loaded.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        boolean found = false;

        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(type) || info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, ("Created With " + getString(R.string.pub_name_hash_tag)));
                    share.putExtra(Intent.EXTRA_TEXT, ("Created With " + getString(R.string.pub_name_hash_tag)));
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                Toast.makeText(this, getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(Intent.createChooser(share, "Select"));
        }
    }

    /**
     * Decodes the saved file off the UI thread, passing the screen's pixel size as the target, and
     * shows it or a not-found toast.
     */
    private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
        DisplayMetrics metrics;
        BitmapLoader bitmapLoader;

        public BitmapWorkerTask() {
            File savedImageFile = new File(imagePath);
            this.metrics = getResources().getDisplayMetrics();
            bitmapLoader = new BitmapLoader();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            // For example, a 1080×2340 display gives targetSize {1080, 2340}. Any loader exception
            // becomes null, which onPostExecute reports.
            int[] targetSize = { metrics.widthPixels, metrics.heightPixels };
            try {
                bitmap = bitmapLoader.load(getApplicationContext(), targetSize, imagePath);
            } catch (Exception ex) {
                return null;
            }
            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread, so the image view can be updated directly.
            if (bitmap != null) {
                shareImageview.setImageBitmap(bitmap);
            } else {
                Toast.makeText(SaveShareImageActivity.this,getString(R.string.error_img_not_found),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
