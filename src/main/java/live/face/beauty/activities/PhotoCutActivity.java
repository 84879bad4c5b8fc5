/*
 * Lets the user cut a region out of a photo by hand and save the result. onCreate picks the source
 * in order: a shared Uri (optionally square-cropped with UCrop first), a shared Bitmap, or a
 * gallery pick, and each loaded image reaches handleBitmap, which builds a HandCropView inside
 * llRootCrop. The crop view's result, rendered with the checkbox and alpha seek bar values, is
 * shown in ivImageModifier, and onApply saves a clone of that image. State shared with other
 * screens lives in SingletonHelper (selectedUri, selectedBitmap and the online ad config). Banner
 * and interstitial ads from AdMob or FAN load alongside, each network failing over to the other
 * under shared retry counters.
 */
package live.face.beauty.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import live.face.beauty.R;
import live.face.beauty.async.DownloadBitmapAsyncTask;
import live.face.beauty.async.SaveBitmapAsyncTask;
import live.face.beauty.databinding.ActivityPhotoCutBinding;
import live.face.beauty.helpers.FileManagerHelper;
import live.face.beauty.helpers.SettingHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.interfaces.HandleResult;
import live.face.beauty.utils.Constants;
import live.face.beauty.widget.crop.HandCropView;

public class PhotoCutActivity extends Activity {

    /**
     * Request code for UCrop; onActivityResult loads UCrop's output when it sees this code.
     */
    private static final int REQUEST_CROP = 5002;
    /**
     * Request code for the picker started by pickFromGallery; its result is either cropped with
     * UCrop or loaded directly.
     */
    private static final int ACTION_REQUEST_GALLERY = 5000;

    /**
     * Intent flag; when true, onApply saves with no output path and no callback, so no
     * interstitial or back navigation follows.
     */
    public static final String EXTRA_FROM_STAND_ALONE = "EXTRA_FROM_STAND_ALONE";
    /**
     * Intent flag; only together with the crop setting does it make onCreate square-crop the
     * shared Bitmap.
     */
    public static final String EXTRA_FROM_BACKGROUND_CUT_MODE = "EXTRA_FROM_BACKGROUND_CUT_MODE";
    /**
     * Folder for saved cuts, resolved once in onCreate and read by getNextFileName.
     */
    private File mGalleryFolder;

    ActivityPhotoCutBinding binding;
    /**
     * Read once from EXTRA_FROM_STAND_ALONE (default false) and used only to choose the save
     * branch in onApply.
     */
    private boolean isStandAlone;
    private Context mContext;
    /**
     * Current hand-crop view; null until the first handleBitmap, which is why every button handler
     * checks it first.
     */
    private HandCropView handCropView;
    private Bitmap bmPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_cut);
        mContext = this;
        isStandAlone = getIntent().getBooleanExtra(EXTRA_FROM_STAND_ALONE, false);
        mGalleryFolder = FileManagerHelper.getPhotoPathCutPhoto();
        // A shared Uri wins over a shared Bitmap; only when both are null is the gallery opened.
        if(SingletonHelper.getInstance().selectedUri != null) {
            if(SettingHelper.isCropPhotoCut()) {
                // If UCrop throws here, the exception is swallowed and no photo is loaded on this
                // path.
                try {
                    // The square crop is written to a temp file Uri; onActivityResult with
                    // REQUEST_CROP then loads that file.
                    UCrop.of(SingletonHelper.getInstance().selectedUri, FileManagerHelper.getUriTempFile())
                            .withAspectRatio(1, 1)
                            .start(this, REQUEST_CROP);
                } catch (Exception ex) {
                    // something wrong, can't crop
                }
            } else {
                // Loads the Uri in the background; onReceivedPhoto receives the Bitmap and passes
                // it to handleBitmap.
                new DownloadBitmapAsyncTask(this, SingletonHelper.getInstance().selectedUri, onReceivedPhoto).execute();
            }
        }
        else if(SingletonHelper.getInstance().selectedBitmap != null) {
            // Without the extra, or with cropping turned off, the shared Bitmap goes straight to
            // the crop view.
            if(getIntent().getBooleanExtra(EXTRA_FROM_BACKGROUND_CUT_MODE, false) && SettingHelper.isCropPhotoCut()) {
                // UCrop takes a Uri, so the in-memory Bitmap is first written to a temp file as
                // PNG, where the quality value is ignored because the format is lossless.
                File file = FileManagerHelper.getTempFile();
                Bitmap bitmap = SingletonHelper.getInstance().selectedBitmap;
                try {
                    FileOutputStream fOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
                    fOutputStream.flush();
                    fOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Uri uri = Uri.fromFile(file);
                // Source and destination are the same Uri, so the crop result overwrites the temp
                // file.
                UCrop.of(uri, uri)
                        .withAspectRatio(1, 1)
                        .start(this, REQUEST_CROP);
            } else {
                handleBitmap(SingletonHelper.getInstance().selectedBitmap);
            }
        } else {
            pickFromGallery(ACTION_REQUEST_GALLERY);
        }

        // The alpha starts at 20; this is set before the listener is attached, so it renders
        // nothing yet.
        binding.discreteSeekBarAlpha.setProgress(20);
        binding.discreteSeekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change, from the user or from code, re-renders the cut exactly as
                // onCrop does: the crop flag is the inverse of checkBoxNoneCrop and the alpha is
                // the seek bar value.
                if(handCropView != null) {
                    binding.llSubToolCrop.setVisibility(View.GONE);
                    binding.buttonApply.setTextColor(getResources().getColor(R.color.editor_orange_color));
                    binding.buttonApply.setClickable(true);

                    binding.ivImageModifier.setImageBitmap(handCropView.getResultBitmap(!binding.checkBoxNoneCrop.isChecked(), binding.discreteSeekBarAlpha.getProgress()));
                    binding.ivImageModifier.setVisibility(View.VISIBLE);

                    handCropView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.ivImageModifier.setRotateTouchCount(3);

        // The banner container stays hidden until a banner reports a successful load.
        binding.llAds.setVisibility(View.GONE);
        // Ads load only when the config's editor-banner value is positive; an ad id counts as set
        // when it is longer than three characters.
        if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getShowEditorBanner() > 0) {
            switch (SingletonHelper.getInstance().getOnlineConfig().getMainAdType()) {
                // AdMob is tried first for both banner and interstitial, with FAN as fallback when
                // the AdMob id is not set.
                case AdMob:
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
                        addAdMobBannerAds();
                    } else if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3) {
                        addFANBannerAds();
                    }
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3) {
                        loadAdMobInterstitialAds();
                    } else if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3) {
                        loadFANInterstitialAds();
                    }
                    break;
                // FAN is tried first, with AdMob as fallback.
                case FAN:
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3) {
                        addFANBannerAds();
                    } else if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
                        addAdMobBannerAds();
                    }
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3) {
                        loadFANInterstitialAds();
                    } else if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3) {
                        loadAdMobInterstitialAds();
                    }
                    break;
                // No ads are loaded for this type.
                case Banned:
                    break;
                // Default and any unlisted type behave like the AdMob case.
                case Default:
                default:
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
                        addAdMobBannerAds();
                    } else if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3) {
                        addFANBannerAds();
                    }
                    if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3) {
                        loadAdMobInterstitialAds();
                    } else if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3) {
                        loadFANInterstitialAds();
                    }
            }
        }
    }

    // AdMob
    com.google.android.gms.ads.AdView mAdView;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Replaces any FAN banner with an AdMob smart banner. On a load failure it switches to FAN
     * while reloadCountBanner is below 4; the counter is shared with FAN's error handler, so AdMob
     * fail (0→1), FAN fail (1→2), AdMob fail (2→3), FAN fail (3→4) allows four switches and five
     * attempts, and the fifth failure stops.
     */
    void addAdMobBannerAds() {
        if (adView != null) {
            adView.destroy();
        }
        // Clearing the container lets the new banner replace whatever was there.
        binding.llAds.removeAllViews();
        mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob());

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.AD_TEST_DEVICE)
                .build();
        binding.llAds.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (reloadCountBanner++ < 4 && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3) {
                    addFANBannerAds();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container becomes visible only after this banner has loaded.
                binding.llAds.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);
    }

    // FAN Ads
    AdView  adView;
    InterstitialAd interstitialAd;
    /**
     * Failover counters shared by both networks; they only grow and are never reset here.
     */
    int reloadCountBanner = 0, reloadCountInterstitial = 0;
    /**
     * Mirror of addAdMobBannerAds for a 50dp FAN banner, failing over to AdMob under the same
     * shared banner counter.
     */
    void addFANBannerAds() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        binding.llAds.removeAllViews();
        adView = new AdView(this, SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                if (reloadCountBanner++ < 4 && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
                    addAdMobBannerAds();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.llAds.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        binding.llAds.addView(adView);
        adView.loadAd();
    }

    /**
     * Loads an AdMob interstitial that is shown only from onApply; a failed load switches to FAN
     * under reloadCountInterstitial, and exceptions during setup are ignored.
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
                    if (reloadCountInterstitial++ < 4 && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3) {
                        loadFANInterstitialAds();
                    }
                }
            });
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads a FAN interstitial, failing over to AdMob under the same interstitial counter; the ad
     * is shown only from onApply.
     */
    void loadFANInterstitialAds() {
        interstitialAd  = new InterstitialAd(this, SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                if(reloadCountInterstitial++ < 4 && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3) {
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

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Callback for DownloadBitmapAsyncTask; the result is cast to Bitmap, kept in bmPhoto and
     * handed to handleBitmap, while onFail does nothing.
     */
    private HandleResult onReceivedPhoto = new HandleResult() {
        @Override
        public void onSuccessful(Object data) {
            bmPhoto = (Bitmap) data;
            handleBitmap(bmPhoto);
        }

        @Override
        public void onFail(Object message) {
        }
    };

    /**
     * Leaves outState empty and does not call the superclass.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled picker or crop, leaves the screen through
        // onBackPressed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CROP:
                    // UCrop.getOutput gives the Uri of the cropped file, which is then loaded like
                    // any other Uri.
                    new DownloadBitmapAsyncTask(this, UCrop.getOutput(data), onReceivedPhoto).execute();
                    break;
                case ACTION_REQUEST_GALLERY:
                    // A picked image follows the same crop-or-load choice as onCreate.
                    if(SettingHelper.isCropPhotoCut()) {
                        try {
                            UCrop.of(data.getData(), FileManagerHelper.getUriTempFile())
                                    .withAspectRatio(1, 1)
                                    .start(this, REQUEST_CROP);
                        } catch (Exception ex) {
                            // something wrong, can't crop
                        }
                    } else {
                        new DownloadBitmapAsyncTask(this, data.getData(), onReceivedPhoto).execute();
                    }
                    break;
            }
        }else{
            onBackPressed();
        }
    }

    /**
     * Saves a clone of the image shown in ivImageModifier, with the loading view handed to the
     * task. In the non-stand-alone branch the task's returned Uri becomes the shared selectedUri
     * for the screen that opened this one, then a loaded interstitial is shown (AdMob first, then
     * FAN) and closing it goes back; with no loaded ad it goes back at once.
     */
    public void onApply(View v) {
        View llLoading = findViewById(R.id.viewLoading);
        if(isStandAlone) {
            SaveBitmapAsyncTask saveBitmapAsyncTask = new SaveBitmapAsyncTask(this, binding.ivImageModifier.getCloneBitmap(), true, null);
            saveBitmapAsyncTask.setMyLoadingDialog(llLoading);
            saveBitmapAsyncTask.execute();
        } else {
            File outputFile = getNextFileName();
            SaveBitmapAsyncTask saveBitmapAsyncTask = new SaveBitmapAsyncTask(this, binding.ivImageModifier.getCloneBitmap(), outputFile.getAbsolutePath(), true, new HandleResult() {
                @Override
                public void onSuccessful(Object data) {
                    SingletonHelper.getInstance().selectedUri = (Uri) data;
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        // Replaces the load-time listener so that closing the ad returns from this
                        // screen.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                onBackPressed();
                            }
                        });
                        mInterstitialAd.show();
                    } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        // Replaces the load-time listener; only dismissal acts, by going back.
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                onBackPressed();
                            }

                            @Override
                            public void onError(Ad ad, com.facebook.ads.AdError adError) {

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

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }
                        });
                        interstitialAd.show();
                    } else {
                        onBackPressed();
                    }
                }

                @Override
                public void onFail(Object msg) {

                }
            });
            saveBitmapAsyncTask.setMyLoadingDialog(llLoading);
            saveBitmapAsyncTask.execute();
        }
    }

    /**
     * Builds the output path for onApply's non-stand-alone save.
     */
    private File getNextFileName() {
        if(mGalleryFolder != null && (mGalleryFolder.exists() || mGalleryFolder.mkdirs())) {
            // The name is the package name plus the current millis, e.g. "live.face.beauty" and
            // 123456789 give "live.face.beauty123456789.png". A missing folder is made again; the
            // method returns null when it can't be made.
            return new File(mGalleryFolder, getPackageName() + System.currentTimeMillis() + ".png");
        }
        return null;
    }

    /**
     * Renders the cut into ivImageModifier, enables Apply in orange, and hides both the sub-tool
     * bar and the crop view.
     */
    public void onCrop(View v) {
        if(handCropView != null) {
            binding.llSubToolCrop.setVisibility(View.GONE);
            binding.buttonApply.setTextColor(getResources().getColor(R.color.editor_orange_color));
            binding.buttonApply.setClickable(true);

            binding.ivImageModifier.setImageBitmap(handCropView.getResultBitmap(!binding.checkBoxNoneCrop.isChecked(), binding.discreteSeekBarAlpha.getProgress()));
            binding.ivImageModifier.setVisibility(View.VISIBLE);

            handCropView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the crop view and shows it again, leaving the Apply button and the sub-tool bar as
     * they were.
     */
    public void onResetCrop(View v) {
        if(handCropView != null) {
            handCropView.resetView();
            binding.ivImageModifier.setVisibility(View.GONE);
            handCropView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full reset: like onResetCrop, but it also shows the sub-tool bar and greys out and disables
     * Apply until a new cut is made.
     */
    public void onResetCrop2(View v) {
        if(handCropView != null) {
            binding.llSubToolCrop.setVisibility(View.VISIBLE);
            binding.buttonApply.setTextColor(getResources().getColor(R.color.editor_gray_color));
            binding.buttonApply.setClickable(false);
            handCropView.resetView();
            binding.ivImageModifier.setVisibility(View.GONE);
            handCropView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the current cut as the new source, so cuts can be stacked; handleBitmap replaces the
     * crop view before it is shown again.
     */
    public void onMoreCut(View v) {
        if(handCropView != null) {
            handleBitmap(binding.ivImageModifier.getCloneBitmap());
            binding.llSubToolCrop.setVisibility(View.VISIBLE);
            binding.buttonApply.setTextColor(getResources().getColor(R.color.editor_gray_color));
            binding.buttonApply.setClickable(false);
            binding.ivImageModifier.setVisibility(View.GONE);
            handCropView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback given to each new HandCropView; allowCrop does nothing here.
     */
    HandCropView.HandleCrop handleCrop = new HandCropView.HandleCrop() {
        @Override
        public void allowCrop() {

        }
    };

    /**
     * Asks for any image type with ACTION_GET_CONTENT, or with ACTION_PICK when the
     * load-from-gallery setting is on.
     */
    private void pickFromGallery(int key){
        Intent intent = new Intent();
        intent.setType("image/*");
        String action = Intent.ACTION_GET_CONTENT;
        if(SettingHelper.isLoadFromGallery()) {
            action = Intent.ACTION_PICK;
        }
        intent.setAction(action);
        startActivityForResult(intent, key);
    }

    /**
     * Swaps in a new HandCropView for the given bitmap; removing the old view also enables Apply,
     * and errors there are ignored so the new view is still added.
     */
    private void handleBitmap(Bitmap bitmap) {
        if(handCropView != null) {
            try {
                binding.llSubToolCrop.setVisibility(View.GONE);
                binding.buttonApply.setTextColor(getResources().getColor(R.color.editor_orange_color));
                binding.buttonApply.setClickable(true);

                binding.llRootCrop.removeView(handCropView);
            } catch (Exception ex) {
            }
        }
        handCropView = new HandCropView(mContext, bitmap, handleCrop);
        binding.llRootCrop.addView(handCropView);
        // INVISIBLE rather than GONE keeps the result view's layout space while the crop view is
        // shown.
        binding.ivImageModifier.setVisibility(View.INVISIBLE);
        // After 500 ms btReset is clicked from code, running whatever handler the layout binds to
        // it; the Handler posts on the thread that called handleBitmap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.btReset.performClick();
            }
        }, 500);
    }

    /**
     * Clears the shared Bitmap so the next screen doesn't reuse it; selectedUri is kept, since
     * onApply may have just set it. The fade transition follows the finish.
     */
    @Override
    public void onBackPressed() {
        SingletonHelper.getInstance().selectedBitmap = null;
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Releases both banners and the FAN interstitial before the activity is torn down.
     */
    @Override
    public void onDestroy() {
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
}
