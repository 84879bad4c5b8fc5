/*
 * Builds the home screen: it shows or hides each mode button according to build flags, wires the
 * buttons to other screens or to a photo pick, fills the What's new pager and fills the ad card.
 * Every photo-based mode goes through pickPhotos with its own request code. onActivityResult
 * collects the returned Uris into listPhotos and turns the request code into either the mirror
 * screen or an editor mode with extras. openFrames, stickerEditor and filterEditor first store
 * frameIndex or packPath, which onActivityResult reads when the pick returns, so only the latest
 * pending pick's values are kept. backToHome resets the shared SingletonHelper state that the
 * editors leave behind.
 */
package live.face.beauty.activities;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import live.face.beauty.BuildConfig;
import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.adapter.EditorChoiceAdapter;
import live.face.beauty.databinding.ActivityMainBinding;
import live.face.beauty.helpers.AndroidHelper;
import live.face.beauty.helpers.DataUtils;
import live.face.beauty.helpers.PlayStoresHelper;
import live.face.beauty.helpers.SettingHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.AppAdObject;

/**
 * Home: the modes, the shop and the "What's new" pages. The pack dialog reaches the editor
 * through collage, openFrames, stickerEditor and filterEditor.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request codes for the photo pick. onActivityResult maps each one to a screen and an editor
     * mode, and only collage and scrapbook ask the picker for several photos.
     */
    private static final int REQUEST_COLLAGE = 6000;
    private static final int REQUEST_MIRROR = 6001;
    private static final int REQUEST_SCRAPBOOK = 6002;
    private static final int REQUEST_FRAMES = 6003;
    private static final int REQUEST_STICKER = 6004;
    private static final int REQUEST_FILTER = 6005;

    ActivityMainBinding binding;
    /**
     * Uris of the picked photos, as strings. The list carries over between results only for a
     * collage whose first pick gave one photo; it is cleared once used or when a pick is
     * cancelled.
     */
    private ArrayList<String> listPhotos = new ArrayList<>();
    /**
     * Set by openFrames just before its pick, and passed to the editor when that pick returns.
     */
    private int frameIndex;
    /**
     * Pack of the pending sticker or filter pick, set by stickerEditor or filterEditor and cleared
     * by backToHome.
     */
    private String packPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHelper.getInstance().activityMain = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The demo sticker list is reloaded each time home is created and kept in the singleton.
        SingletonHelper.getInstance().listStickerDemo = DataUtils.loadStickersDemo(this);

        // Buttons of disabled modes are GONE, so the layout closes up around them; their listeners
        // are still set below, but a gone view cannot be clicked.
        findViewById(R.id.btCollage).setVisibility(BuildConfig.ENABLE_MODE_COLLAGE ? View.VISIBLE : View.GONE);
        findViewById(R.id.btMirror).setVisibility(BuildConfig.ENABLE_MODE_MIRROR ? View.VISIBLE : View.GONE);
        findViewById(R.id.btScrapbook).setVisibility(BuildConfig.ENABLE_MODE_SCAPBOOK ? View.VISIBLE : View.GONE);
        findViewById(R.id.btCut).setVisibility(BuildConfig.ENABLE_MODE_CUT ? View.VISIBLE : View.GONE);
        // Collage uses the same public entry as the pack dialog, while mirror and scrapbook call
        // pickPhotos directly with their own request codes.
        findViewById(R.id.btCollage).setOnClickListener(v -> collage());
        findViewById(R.id.btMirror).setOnClickListener(v -> pickPhotos(REQUEST_MIRROR));
        findViewById(R.id.btScrapbook).setOnClickListener(v -> pickPhotos(REQUEST_SCRAPBOOK));
        findViewById(R.id.btCut).setOnClickListener(v -> {
            // Stand-alone the cut screen picks its own photo when none is selected
            SingletonHelper.getInstance().selectedUri = null;
            startActivity(new Intent(this, PhotoCutActivity.class).putExtra(PhotoCutActivity.EXTRA_FROM_STAND_ALONE, true));
        });
        findViewById(R.id.btMyPhotos).setOnClickListener(v -> startActivity(new Intent(this, GalleryActivity.class)));
        findViewById(R.id.btSettings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.btMaterials).setOnClickListener(v -> startActivity(new Intent(this, MaterialsActivity.class)));
        binding.viewShop.setOnClickListener(v -> {
            // From home no shop action is set, so the pack dialog opens the editor from here
            clearShopActions();
            startActivity(new Intent(this, ShopActivity.class));
        });
        // Rate opens this app's own store page by package name; More passes a fixed query string
        // to the store helper.
        binding.tvRateApp.setOnClickListener(v -> PlayStoresHelper.openPlayApp(this, getPackageName()));
        binding.slMore.setOnClickListener(v -> PlayStoresHelper.openPlayStore(this, "Live+Face+Beauty"));

        // The adapter's page count decides whether the whole What's new section is shown at all.
        EditorChoiceAdapter editorChoiceAdapter = new EditorChoiceAdapter(getSupportFragmentManager(), this);
        if (editorChoiceAdapter.getCount() == 0) {
            binding.viewWhatMoreAll.setVisibility(View.GONE);
        } else {
            // Each page is a square tile of half the screen width
            ViewPager viewPagerWhatNew = findViewById(R.id.viewPagerWhatNew);
            // On a 1080-pixel-wide screen the pager is 540 pixels high.
            viewPagerWhatNew.getLayoutParams().height = AndroidHelper.getScreenWidth(this) / 2;
            viewPagerWhatNew.setAdapter(editorChoiceAdapter);
        }

        // The banner is given the sponsored section as the parent it may hide.
        binding.bannerRec.setAutoHideParent(binding.viewSponsored);
        adCustomOnHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the application does not keep a paused screen as
        // current.
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    /**
     * The card stays hidden without a dialog app ad, as on the saved image screen.
     */
    private void adCustomOnHome() {
        // Returns early when the online config turns dialog ads off, leaving the card as the
        // layout set it.
        if (!SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().isDialogAd()) {
            return;
        }
        // Any exception while reading the ad or filling the card hides the card instead of ending
        // the screen.
        try {
            final AppAdObject dialogAppAdObject = SingletonHelper.getInstance().getOnlineConfig().getDialogAppAdObject();
            // The card is shown only when the ad has an app id or a link longer than three
            // characters; a null ad leaves the card untouched.
            if (dialogAppAdObject != null && (dialogAppAdObject.getAppId().length() > 3 || dialogAppAdObject.getLink().length() > 3)) {
                binding.viewMyAd.setVisibility(View.VISIBLE);
                binding.tvHeadline.setText(dialogAppAdObject.getAppName());
                binding.tvAdvertiser.setText(dialogAppAdObject.getDescription());
                // An app id shorter than three characters gets the website label, and any other
                // gets the install label.
                if (dialogAppAdObject.getAppId().length() < 3) {
                    binding.tvActionCall.setText("Visit Site");
                } else {
                    binding.tvActionCall.setText("Install");
                }
                // The card is the screen width less 20dp, and the image box keeps a 1024:500
                // shape. For example, 1080 pixels less 60 (20dp at density 3) gives 1020, and a
                // height of 500*1020/1024 = 498.
                int myWidth = (int) (AndroidHelper.getScreenWidth(this) - AndroidHelper.convertDpToPixel(20, this));
                binding.rlTopContent.getLayoutParams().height = (int) (500 * myWidth / 1024f);

                Picasso.with(this).load(dialogAppAdObject.getFeatureUrl()).into(binding.ivPromotion);
                Picasso.with(this).load(dialogAppAdObject.getIconUrl()).into(binding.ivLogo);
                // The logo, the image and the button all lead to the same target, chosen by
                // setHomePageAction.
                binding.ivLogo.setOnClickListener(v -> setHomePageAction(dialogAppAdObject));
                binding.ivPromotion.setOnClickListener(v -> setHomePageAction(dialogAppAdObject));
                binding.tvActionCall.setOnClickListener(v -> setHomePageAction(dialogAppAdObject));
            }
        } catch (Exception e) {
            binding.viewMyAd.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the ad's link when it has three or more characters. Otherwise it opens the store page
     * of the app id when that has three or more, and otherwise the ad's app URL.
     */
    private void setHomePageAction(final AppAdObject dialogAppAdObject) {
        if (dialogAppAdObject.getLink().length() < 3) {
            if (dialogAppAdObject.getAppId().length() < 3) {
                PlayStoresHelper.openUrl(this, dialogAppAdObject.getAppUrl());
            } else {
                PlayStoresHelper.openPlayApp(this, dialogAppAdObject.getAppId());
            }
        } else {
            PlayStoresHelper.openUrl(this, dialogAppAdObject.getLink());
        }
    }

    /**
     * Starts the system image picker. The request code comes back to onActivityResult and decides
     * what is done with the photos.
     */
    private void pickPhotos(int request) {
        Intent intent = new Intent();
        intent.setType("image/*");
        String action = Intent.ACTION_GET_CONTENT;
        // The setting switches from the content chooser to the gallery pick action.
        if (SettingHelper.isLoadFromGallery()) {
            action = Intent.ACTION_PICK;
        }
        intent.setAction(action);
        // Multiple selection is asked for only in collage and scrapbook; mirror, frames, sticker
        // and filter take one photo.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request == REQUEST_COLLAGE || request == REQUEST_SCRAPBOOK);
        startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick drops everything collected so far, including the first photo
        // of a collage.
        if (resultCode != RESULT_OK || data == null) {
            listPhotos.clear();
            return;
        }
        // Several photos come as ClipData, and a single one may come only as the intent's data;
        // data is read only when there is no ClipData.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                listPhotos.add(clipData.getItemAt(i).getUri().toString());
            }
        } else if (data.getData() != null) {
            listPhotos.add(data.getData().toString());
        }
        // A collage lays out two photos: one picked alone asks for the other
        if (requestCode == REQUEST_COLLAGE && listPhotos.size() == 1) {
            // The first photo stays in listPhotos and the second pick's photos are appended to it.
            // If the second pick also returns one, the list then holds two and the collage opens.
            pickPhotos(REQUEST_COLLAGE);
            return;
        }
        // Reached when the picker returned OK but gave no Uri.
        if (listPhotos.isEmpty()) {
            return;
        }
        // Mirror takes only the first photo and does not go through the editor.
        if (requestCode == REQUEST_MIRROR) {
            startActivity(new Intent(this, MirrorImageActivity.class).putExtra(MirrorImageActivity.EXTRA_PHOTO, listPhotos.get(0)));
            listPhotos.clear();
            return;
        }
        Intent intent = new Intent(this, EditorActivity.class);
        // Scrapbook is the default mode, so sticker and filter picks open the scrapbook editor
        // with one photo and their pack extra.
        int mode = EditorActivity.MODE_SCRAPBOOK;
        int count = 1;
        switch (requestCode) {
            case REQUEST_COLLAGE:
                mode = EditorActivity.MODE_COLLAGE;
                // A collage always gets exactly two photos: any beyond two are dropped, and fewer
                // cannot reach this point because a single photo starts a second pick.
                count = 2;
                break;
            case REQUEST_SCRAPBOOK:
                // Scrapbook takes every photo returned.
                count = listPhotos.size();
                break;
            case REQUEST_FRAMES:
                mode = EditorActivity.MODE_FRAMES;
                intent.putExtra(EditorActivity.EXTRA_FRAME_INDEX, frameIndex);
                break;
            case REQUEST_STICKER:
                intent.putExtra(EditorActivity.EXTRA_STICKER_PACK, packPath);
                break;
            case REQUEST_FILTER:
                intent.putExtra(EditorActivity.EXTRA_FILTER_PACK, packPath);
                break;
        }
        // The shared frames flag is set to match before the editor starts; an editor opened in any
        // other mode sets it false.
        SingletonHelper.getInstance().isFramesMode = mode == EditorActivity.MODE_FRAMES;
        intent.putExtra(EditorActivity.EXTRA_MODE, mode);
        // The sublist is copied into a new list because listPhotos is cleared on the next line.
        intent.putStringArrayListExtra(EditorActivity.EXTRA_PHOTOS, new ArrayList<>(listPhotos.subList(0, count)));
        listPhotos.clear();
        startActivity(intent);
    }

    /**
     * Resets all five shop-action flags, so ShopActivity selects no tab and stays on its first
     * one.
     */
    private void clearShopActions() {
        SingletonHelper helper = SingletonHelper.getInstance();
        helper.isShopFilterAction = helper.isShopFrameAction = helper.isShopPatternAction = helper.isShopPatternActionHome = helper.isShopStickerAction = false;
    }

    /**
     * With isShopPatternAction set, the editor takes the pattern at patternMode as background.
     */
    public void collage() {
        pickPhotos(REQUEST_COLLAGE);
    }

    /**
     * -1 with isShopFrameAction set is the downloaded frame at frameMode.
     */
    public void openFrames(int index) {
        frameIndex = index;
        pickPhotos(REQUEST_FRAMES);
    }

    public void stickerEditor(String packPath) {
        // Each call overwrites the stored pack, so only the latest pick's pack reaches the editor.
        this.packPath = packPath;
        pickPhotos(REQUEST_STICKER);
    }

    public void filterEditor(String packPath) {
        this.packPath = packPath;
        pickPhotos(REQUEST_FILTER);
    }

    /**
     * Clears every mode flag, shop action, chosen item and selected image left in the singleton,
     * plus this screen's pending pick state, so the next mode starts with none of them set.
     */
    public void backToHome() {
        SingletonHelper helper = SingletonHelper.getInstance();
        helper.isFramesMode = helper.isCutMode = helper.isOverlayMode = false;
        clearShopActions();
        helper.filterMode = helper.frameMode = helper.patternMode = helper.stickerMode = null;
        helper.selectedUri = null;
        helper.selectedBitmap = null;
        listPhotos.clear();
        packPath = null;
    }
}
