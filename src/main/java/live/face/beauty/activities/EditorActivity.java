/*
 * Builds one square image from the picked photos: in collage mode each photo is clipped into a
 * shape of a CollageTwo layout, in scrapbook mode the photos become draggable items, and in frames
 * mode a single photo fills the canvas. onCreate decodes the photos, adds the footer tools, and
 * adds four panels to collageViewFlipper, each holding a pack list and, below it, that pack's
 * items. Choices in these panels are written into CollageView fields, and dispatchDraw layers them
 * as background, photo shapes, child items, overlay and frame. The shop, gallery, cut, text and
 * effect screens pass their results back through the SingletonHelper instance, and onResume
 * applies those flags and paths and then clears them. The photos list and the selected index are
 * shared by the touch handlers, the effect callback and the drawing code.
 */
package live.face.beauty.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.adapter.BackgroundAdapter;
import live.face.beauty.adapter.BackgroundTypeAdapter;
import live.face.beauty.adapter.FrameAdapter;
import live.face.beauty.adapter.FrameTypeAdapter;
import live.face.beauty.adapter.OverlayAdapter;
import live.face.beauty.adapter.OverlayTypeAdapter;
import live.face.beauty.adapter.StickerPagerAdapter;
import live.face.beauty.collagelist.CollageLayout;
import live.face.beauty.collagelist.CollageTwo;
import live.face.beauty.collagelist.MaskPair;
import live.face.beauty.databinding.EditorActivityBinding;
import live.face.beauty.fragments.EffectEditorFragment;
import live.face.beauty.fragments.EffectFragment;
import live.face.beauty.fragments.StickerFragment;
import live.face.beauty.helpers.AndroidHelper;
import live.face.beauty.helpers.AssetsHelper;
import live.face.beauty.helpers.BitmapHelper;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.helpers.SettingHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResFrameObject;
import live.face.beauty.objects.ResPatternObject;
import live.face.beauty.utils.Parameter;
import live.face.beauty.widget.ad.AdBanner;

/**
 * Collage, scrapbook and frames editor. The canvas draws the background, the photos in their
 * shapes, the items, the overlay and the frame, and is saved as one image.
 */
public class EditorActivity extends AppCompatActivity implements StickerFragment.OnFragmentInteractionListener {
    // Extras: the picked photos as Uri strings, the mode, and what the editor opens on
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_FRAME_INDEX = "frameIndex";
    public static final String EXTRA_STICKER_PACK = "stickerPack";
    public static final String EXTRA_FILTER_PACK = "filterPack";
    /**
     * Collage mode draws the current CollageTwo layout. Scrapbook mode has no shapes, so photos
     * show only as items. Frames mode uses one shape that covers the whole canvas.
     */
    public static final int MODE_COLLAGE = 0;
    public static final int MODE_SCRAPBOOK = 1;
    public static final int MODE_FRAMES = 2;

    /**
     * Request code for the background photo picker; onActivityResult matches it.
     */
    private static final int REQUEST_BACKGROUND = 6000;
    // Panels of collageViewFlipper, in the order they are added
    static final int PANEL_BACKGROUND = 0;
    static final int PANEL_FRAME = 1;
    static final int PANEL_OVERLAY = 2;
    static final int PANEL_STICKER = 3;

    EditorActivityBinding binding;
    int mode;
    /**
     * Photo i is drawn in shape i of the layout, so reordering this list moves photos between
     * shapes.
     */
    ArrayList<Photo> photos = new ArrayList<>();
    /**
     * Index into photos that the effect editor, the cut button and the swap act on.
     */
    int selected;
    /**
     * Set by the swap button; the next touch on a different shape swaps that photo with the
     * selected one.
     */
    boolean isSwap;
    CollageView collageView;
    /**
     * Item whose alpha the seekbar changes; null hides the sticker tools.
     */
    ItemView selectedItem;
    RecyclerView rvBackground, rvFrame, rvOverlay;
    BackgroundTypeAdapter backgroundTypeAdapter;
    FrameTypeAdapter frameTypeAdapter;
    StickerPagerAdapter stickerPagerAdapter;
    ViewPager stickerPager;
    EffectEditorFragment effectEditorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.editor_activity);
        SingletonHelper helper = SingletonHelper.getInstance();
        // onDestroy clears this reference only while it still points at this activity.
        helper.activityEditor = this;
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_COLLAGE);

        collageView = new CollageView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.viewEditorContainer.addView(collageView, params);
        // Photos that fail to decode are skipped, so an index in photos need not match the photo's
        // position in the extra.
        for (String uri : getIntent().getStringArrayListExtra(EXTRA_PHOTOS)) {
            Bitmap bitmap = BitmapHelper.getBitmapFromUri(this, Uri.parse(uri));
            if (bitmap != null) {
                Photo photo = new Photo();
                // Both fields start as the same decoded bitmap; later only bitmap is replaced by
                // effect results.
                photo.source = photo.bitmap = bitmap;
                // Scrapbook photos are items, laid a little apart
                if (mode == MODE_SCRAPBOOK) {
                    photo.item = addItem(bitmap);
                    // The offset grows with each photo already added: the third photo is added
                    // when the size is 2, so it sits 60 px right of and below the centre.
                    photo.item.setTranslationX(photos.size() * 30);
                    photo.item.setTranslationY(photos.size() * 30);
                }
                photos.add(photo);
            }
        }
        binding.linearAds.addView(new AdBanner(this));

        if (mode == MODE_COLLAGE) {
            addTool("Layout", v -> {
                // Cycles through the layouts and wraps around; with 5 layouts, index 4 goes back
                // to 0. collage is created in onSizeChanged, so this relies on the canvas having
                // been laid out.
                collageView.layoutIndex = (collageView.layoutIndex + 1) % collageView.collage.collageLayoutList.size();
                collageView.invalidate();
            });
        }
        addTool("Background", v -> togglePanel(PANEL_BACKGROUND));
        addTool("Frame", v -> togglePanel(PANEL_FRAME));
        addTool("Overlay", v -> togglePanel(PANEL_OVERLAY));
        addTool("Sticker", v -> togglePanel(PANEL_STICKER));
        addTool("Text", v -> {
            startActivity(new Intent(this, TextActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        });
        addTool("Effect", v -> openEffect(false));
        addTool("Gallery", v -> {
            // The picked photo comes back in selectedUri, as a cut does
            helper.selectedUri = null;
            helper.isCutMode = true;
            startActivity(new Intent(this, GalleryActivity.class).putExtra(GalleryActivity.IS_LOAD_FOR_EDITOR, true).putExtra(GalleryActivity.MY_GALLERY_TYPE, 1));
        });

        // The first three entries are the fixed Empty, Color and Photo choices, and
        // onBackgroundType tells them apart by position.
        backgroundTypeAdapter = new BackgroundTypeAdapter(this, backgroundTypes(), this::onBackgroundType);
        // Starts without an adapter; showBackgrounds gives it one when a pack is chosen.
        rvBackground = list(null);
        addPanel(v -> {
            helper.isShopPatternAction = true;
            startActivity(new Intent(this, ShopActivity.class));
        }, list(backgroundTypeAdapter), rvBackground);

        // Casting null to Object makes the varargs array hold a single null entry, which stands
        // for "no frame". A bare null would pass a null array, and Arrays.asList would then throw.
        frameTypeAdapter = new FrameTypeAdapter(this, packs(ResFrameObject.getTypeNameStatic(), (Object) null), (index, object) -> {
            // The null entry removes the frame and hides the frame list; any other entry lists
            // that pack's frames without applying one.
            if (object == null) {
                collageView.frame = null;
                collageView.invalidate();
                rvFrame.setVisibility(View.GONE);
            } else {
                showFrames(object, false);
            }
        });
        rvFrame = list(null);
        addPanel(v -> {
            helper.isShopFrameAction = true;
            startActivity(new Intent(this, ShopActivity.class));
        }, list(frameTypeAdapter), rvFrame);

        ArrayList<String> overlays = AssetsHelper.getListFilesAndFolders(this, "overlays");
        // The leading null entry removes the overlay.
        overlays.add(0, null);
        rvOverlay = list(null);
        addPanel(null, list(new OverlayTypeAdapter(this, overlays, (index, path) -> {
            if (path == null) {
                setOverlay(null);
                rvOverlay.setVisibility(View.GONE);
            } else {
                // Lists the files in the chosen overlay folder's data subfolder; picking one sets
                // it as the overlay.
                rvOverlay.setAdapter(new OverlayAdapter(this, AssetsHelper.getListFilesAndFolders(this, path + "/data"), (i, item) -> setOverlay(item)));
                rvOverlay.setVisibility(View.VISIBLE);
            }
        })), rvOverlay);

        stickerPager = new ViewPager(this);
        // The pager is built in code, and a pager whose pages are fragments from the fragment
        // manager needs a view id to attach them to.
        stickerPager.setId(View.generateViewId());
        // Width 0 with weight 1 lets the pager fill the row beside the shop icon, at a fixed
        // height of 160 dp.
        stickerPager.setLayoutParams(new LinearLayout.LayoutParams(0, (int) AndroidHelper.convertDpToPixel(160, this), 1));
        ViewPager.LayoutParams tabParams = new ViewPager.LayoutParams();
        tabParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tabParams.gravity = Gravity.TOP;
        // The tab strip is added as a decor child pinned to the top of the pager.
        stickerPager.addView(new PagerTabStrip(this), tabParams);
        stickerPagerAdapter = new StickerPagerAdapter(getSupportFragmentManager(), this);
        stickerPager.setAdapter(stickerPagerAdapter);
        // The sticker panel has no item list; a sticker picked in StickerFragment comes back
        // through onFragmentInteraction.
        addPanel(v -> {
            helper.isShopStickerAction = true;
            startActivity(new Intent(this, ShopActivity.class));
        }, stickerPager, null);

        // Swapping needs at least two photos.
        binding.selectImageSwap.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
        binding.selectImageSwap.setOnClickListener(v -> {
            isSwap = true;
            binding.selectImageSwapText.setText(R.string.label_swap_tip);
        });
        binding.hideSelectImageWarning.setOnClickListener(v -> hideContextMenu());
        binding.hideSelectImageWarningFilter.setOnClickListener(v -> hideContextMenu());
        binding.selectImageFilter.setOnClickListener(v -> openEffect(true));
        findViewById(R.id.buttonShopFilter).setOnClickListener(v -> {
            helper.isShopFilterAction = true;
            startActivity(new Intent(this, ShopActivity.class));
        });
        binding.buttonCutSelectionPhoto.setOnClickListener(v -> {
            // PhotoCutActivity takes selectedUri first, so it is cleared; the cut comes back in it
            helper.selectedUri = null;
            // The cut works on the shown bitmap, so it includes any effect already applied.
            helper.selectedBitmap = photos.get(selected).bitmap;
            helper.isCutMode = true;
            hideContextMenu();
            startActivity(new Intent(this, PhotoCutActivity.class));
        });
        binding.seekbarTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // selectItem also calls setProgress with the item's own alpha, which runs this
                // listener and leaves the alpha as it was.
                if (selectedItem != null) {
                    selectedItem.setImageAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.iclSaveHeader.setOnClickListener(v -> save());

        // Index into the asset frame folders. With apply set to true, showFrames puts the first
        // frame of that folder on the canvas and opens the frame panel.
        int frameIndex = getIntent().getIntExtra(EXTRA_FRAME_INDEX, -1);
        if (mode == MODE_FRAMES && frameIndex >= 0) {
            showFrames(AssetsHelper.getListFilesAndFolders(this, ResFrameObject.getTypeNameStatic()).get(frameIndex), true);
        }
        // The packs the editor opens on are applied in onResume like the ones the shop stores
        if (getIntent().hasExtra(EXTRA_STICKER_PACK)) {
            helper.stickerMode = getIntent().getStringExtra(EXTRA_STICKER_PACK);
        }
        if (getIntent().hasExtra(EXTRA_FILTER_PACK)) {
            helper.filterMode = getIntent().getStringExtra(EXTRA_FILTER_PACK);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
        SingletonHelper helper = SingletonHelper.getInstance();
        // isCutMode is set before opening the gallery or the cut screen. A returned uri is added
        // as a new item, and both the flag and the uri are reset even when nothing came back.
        if (helper.isCutMode) {
            helper.isCutMode = false;
            if (helper.selectedUri != null) {
                addItem(BitmapHelper.getBitmapFromUri(this, helper.selectedUri));
            }
            helper.selectedUri = null;
        }

        // Packs may have been downloaded meanwhile
        backgroundTypeAdapter.update(backgroundTypes());
        frameTypeAdapter.update(packs(ResFrameObject.getTypeNameStatic(), (Object) null));
        // Each pack path is applied once, showing its first item and its panel, and is then
        // cleared so a later resume does not apply it again.
        if (helper.patternMode != null) {
            showBackgrounds(new File(helper.patternMode), true);
            helper.patternMode = null;
        }
        if (helper.frameMode != null) {
            showFrames(new File(helper.frameMode), true);
            helper.frameMode = null;
        }
        if (helper.stickerMode != null) {
            stickerPagerAdapter.update(true, -1);
            // Moves the pager to the page of the requested pack.
            stickerPager.setCurrentItem(stickerPagerAdapter.findPosition(helper.stickerMode));
            showPanel(PANEL_STICKER);
            helper.stickerMode = null;
        }
        if (helper.filterMode != null) {
            // The pack is taken and the field cleared before openEffect, so this block runs only
            // once per request.
            String pack = helper.filterMode;
            helper.filterMode = null;
            // openEffect has to run first: it creates the fragment and runs its child
            // transactions, so updateFilterType and the lookup by tag can find the child fragment.
            openEffect(true);
            effectEditorFragment.updateFilterType();
            EffectFragment effectFragment = (EffectFragment) effectEditorFragment.getChildFragmentManager().findFragmentByTag("MY_FRAGMENT");
            // A leading slash marks a downloaded pack on disk; anything else is an asset name.
            if (pack.startsWith("/")) {
                effectFragment.onFilterClick(new File(pack));
            } else {
                effectFragment.onFilterClick(pack);
            }
        }
        // The shop-action flags are cleared on every resume, whether or not the shop was opened.
        helper.isShopFilterAction = helper.isShopFrameAction = helper.isShopPatternAction = helper.isShopStickerAction = false;
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A newer editor may already have replaced this reference, so it is cleared only while it
        // still points here.
        if (SingletonHelper.getInstance().activityEditor == this) {
            SingletonHelper.getInstance().activityEditor = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BACKGROUND && resultCode == RESULT_OK && data != null) {
            // A picked photo is scaled to cover the canvas, not tiled.
            setBackground(BitmapHelper.getBitmapFromUri(this, data.getData()), false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the effect editor, then an open panel, and only after that leaves the
        // screen.
        if (binding.collageEffectFragmentContainer.getVisibility() == View.VISIBLE) {
            effectEditorFragment.onBackPressed();
        } else if (binding.collageViewFlipper.getVisibility() == View.VISIBLE) {
            binding.collageViewFlipper.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The cancel button of fragment_effect_editor calls this through android:onClick.
     */
    public void myClickHandler(View view) {
        effectEditorFragment.myClickHandler(view);
    }

    public void onResultTextBitmap(Bitmap bitmap) {
        // The rendered text becomes a movable item, as a sticker does.
        addItem(bitmap);
    }

    @Override
    public void onFragmentInteraction(String data) {
        // A path that starts with a slash is a downloaded file on disk; any other value is read as
        // an asset path.
        addItem(load(data.startsWith("/") ? new File(data) : data));
    }

    private void addTool(String name, View.OnClickListener listener) {
        TextView tool = new TextView(this, null, 0, R.style.ToolText);
        tool.setText(name);
        tool.setGravity(Gravity.CENTER);
        tool.setOnClickListener(listener);
        // Every tool gets weight 1, so the tools share the footer width equally.
        binding.llContainerCollageFooter.addView(tool, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private RecyclerView list(RecyclerView.Adapter adapter) {
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        return rv;
    }

    /**
     * A panel: the shop button and the pack list in a row, and the chosen pack's items below it.
     */
    private void addPanel(View.OnClickListener shop, View types, View items) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        if (shop != null) {
            ImageView ivShop = new ImageView(this, null, 0, R.style.HeaderIcon);
            ivShop.setImageResource(R.drawable.ic_shop);
            ivShop.setOnClickListener(shop);
            int size = getResources().getDimensionPixelSize(R.dimen.icon_button);
            // The shop icon is a square whose side is the icon_button dimension.
            row.addView(ivShop, size, size);
        }
        row.addView(types);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.addView(row);
        if (items != null) {
            // The item list stays hidden until a pack is chosen.
            items.setVisibility(View.GONE);
            panel.addView(items);
        }
        binding.collageViewFlipper.addView(panel);
    }

    private void togglePanel(int panel) {
        // Tapping the tool of the panel already shown closes it; any other tap switches to that
        // panel and shows it.
        if (binding.collageViewFlipper.getVisibility() == View.VISIBLE && binding.collageViewFlipper.getDisplayedChild() == panel) {
            binding.collageViewFlipper.setVisibility(View.GONE);
        } else {
            showPanel(panel);
        }
    }

    private void showPanel(int panel) {
        binding.collageViewFlipper.setDisplayedChild(panel);
        binding.collageViewFlipper.setVisibility(View.VISIBLE);
    }

    /**
     * The first entries, then the asset folders of the type, then its downloaded packs.
     */
    private ArrayList<Object> packs(String type, Object... first) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before more
        // entries are added. For backgrounds this yields the 3 fixed entries, then the asset
        // packs, then the downloaded packs, so packs start at position 3.
        ArrayList<Object> list = new ArrayList<>(Arrays.asList(first));
        list.addAll(AssetsHelper.getListFilesAndFolders(this, type));
        list.addAll(ResourceHelper.getResFiles(ResourceHelper.getResourcePath(this, type).getPath()));
        return list;
    }

    private ArrayList<Object> backgroundTypes() {
        // Empty, Color and Photo are given by their icons' ids
        return packs(ResPatternObject.getTypeNameStatic(), String.valueOf(R.drawable.ic_none_photo), String.valueOf(R.drawable.ic_color), String.valueOf(R.drawable.ic_camera));
    }

    private ArrayList<Object> packFiles(Object folder) {
        ArrayList<Object> files = new ArrayList<>();
        // A File is a downloaded pack on disk, and anything else is treated as an asset folder
        // name; both keep their items in a data subfolder.
        if (folder instanceof File) {
            files.addAll(ResourceHelper.getResFiles(folder + "/data"));
        } else {
            files.addAll(AssetsHelper.getListFilesAndFolders(this, folder + "/data"));
        }
        return files;
    }

    private Bitmap load(Object file) {
        return file instanceof File ? BitmapFactory.decodeFile(((File) file).getPath()) : BitmapHelper.getBitmapFromAsset(this, (String) file);
    }

    private void onBackgroundType(int position, Object file) {
        // Positions 0 to 2 are the fixed entries added by backgroundTypes; every higher position
        // is a pack.
        switch (position) {
            case 0:
                // Empty resets the canvas to plain white with no background bitmap.
                collageView.bgColor = Color.WHITE;
                setBackground(null, false);
                rvBackground.setVisibility(View.GONE);
                break;
            case 1:
                ColorPickerDialogBuilder
                        .with(this)
                        .setTitle("Choose color")
                        .initialColor(collageView.bgColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(8)
                        .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                            collageView.bgColor = selectedColor;
                            // The bitmap is removed so the picked colour, drawn by drawColor, is
                            // what shows.
                            setBackground(null, false);
                        })
                        .setNegativeButton("cancel", (dialog, which) -> {
                        })
                        .build()
                        .show();
                break;
            case 2:
                // A setting chooses between the gallery pick action and the generic content
                // chooser; the result arrives in onActivityResult.
                Intent intent = new Intent(SettingHelper.isLoadFromGallery() ? Intent.ACTION_PICK : Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_BACKGROUND);
                break;
            default:
                showBackgrounds(file, false);
        }
    }

    /**
     * Lists the patterns of a pack; apply also shows the panel with the first one set.
     */
    private void showBackgrounds(Object folder, boolean apply) {
        ArrayList<Object> files = packFiles(folder);
        // Patterns from a pack are tiled, not stretched.
        rvBackground.setAdapter(new BackgroundAdapter(this, files, (position, file) -> setBackground(load(file), true)));
        rvBackground.setVisibility(View.VISIBLE);
        // With an empty pack the list is shown empty and nothing is applied.
        if (apply && !files.isEmpty()) {
            setBackground(load(files.get(0)), true);
            showPanel(PANEL_BACKGROUND);
        }
    }

    private void showFrames(Object folder, boolean apply) {
        ArrayList<Object> files = packFiles(folder);
        rvFrame.setAdapter(new FrameAdapter(this, files, (position, item) -> {
            // dispatchDraw stretches the frame over the whole canvas.
            collageView.frame = load(item);
            collageView.invalidate();
        }));
        rvFrame.setVisibility(View.VISIBLE);
        if (apply && !files.isEmpty()) {
            collageView.frame = load(files.get(0));
            collageView.invalidate();
            showPanel(PANEL_FRAME);
        }
    }

    private void setBackground(Bitmap bitmap, boolean tile) {
        collageView.bgBitmap = bitmap;
        collageView.bgTile = tile;
        collageView.invalidate();
    }

    private void setOverlay(String path) {
        collageView.overlay = BitmapHelper.getBitmapFromAsset(this, path);
        // The flag stays true while an overlay is chosen, and a null path sets it to false.
        SingletonHelper.getInstance().isOverlayMode = path != null;
        collageView.invalidate();
    }

    private void openEffect(boolean filterMode) {
        // The fragment is created once and then reused. commitNow attaches it at once, and
        // executePendingTransactions makes its child fragments exist before setBitmapWithParameter
        // runs and before onResume looks one up by tag.
        if (effectEditorFragment == null) {
            effectEditorFragment = new EffectEditorFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.collage_effect_fragment_container, effectEditorFragment).commitNow();
            effectEditorFragment.getChildFragmentManager().executePendingTransactions();
            effectEditorFragment.setFullBitmapReadyListener(new EffectEditorFragment.FullBitmapReady() {
                @Override
                public void onCancel() {
                    binding.collageEffectFragmentContainer.setVisibility(View.GONE);
                }

                @Override
                public void onBitmapReady(Bitmap bitmap, Parameter parameter) {
                    // The result goes to whichever photo is selected when it arrives.
                    Photo photo = photos.get(selected);
                    photo.bitmap = bitmap;
                    photo.parameter = parameter;
                    // In scrapbook mode the photo is shown by its item, so that item gets the new
                    // bitmap too.
                    if (photo.item != null) {
                        photo.item.setImageBitmap(bitmap);
                    }
                    collageView.invalidate();
                    binding.collageEffectFragmentContainer.setVisibility(View.GONE);
                }
            });
        }
        hideContextMenu();
        binding.collageEffectFragmentContainer.setVisibility(View.VISIBLE);
        // The effect is worked out again from the original photo and its earlier choices
        Photo photo = photos.get(selected);
        effectEditorFragment.setBitmapWithParameter(photo.source, photo.parameter, selected);
        effectEditorFragment.setFilterMode(filterMode);
    }

    private void hideContextMenu() {
        // Closing the menu also disarms a pending swap.
        isSwap = false;
        binding.llContainerCollageContextMenu.setVisibility(View.GONE);
    }

    private void onPhotoTouched(int index) {
        // A touch on a shape always drops the selected item.
        selectItem(null);
        if (index < 0) {
            hideContextMenu();
        } else if (isSwap && index != selected) {
            // Example: with photo 0 selected and the swap armed, a tap on shape 2 exchanges photos
            // 0 and 2. selected stays 0 and now holds the photo that was at index 2. A tap on the
            // selected shape itself falls to the last branch, which disarms the swap.
            Collections.swap(photos, index, selected);
            collageView.invalidate();
            hideContextMenu();
        } else {
            selected = index;
            isSwap = false;
            binding.selectImageSwapText.setText(R.string.label_swap);
            binding.llContainerCollageContextMenu.setVisibility(View.VISIBLE);
        }
    }

    private ItemView addItem(Bitmap bitmap) {
        ItemView item = new ItemView(bitmap);
        // Items are centred children of the canvas. super.dispatchDraw draws them above the photo
        // shapes and below the overlay and frame.
        collageView.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return item;
    }

    private void selectItem(ItemView item) {
        selectedItem = item;
        binding.viewStickerTools.setVisibility(item == null ? View.GONE : View.VISIBLE);
        if (item != null) {
            binding.seekbarTransparent.setProgress(item.getImageAlpha());
            // Selecting the item of a scrapbook photo also makes that photo the selected one, so
            // effects and cuts act on it; a sticker leaves selected unchanged.
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).item == item) {
                    selected = i;
                }
            }
        }
    }

    private void save() {
        // The saved image is the collage view rendered to a bitmap, children and overlays
        // included.
        SaveShareImageActivity.saveAndOpen(this, BitmapHelper.getViewBitmap(collageView));
    }

    /**
     * A picked photo: the original, the one shown with its effect, the effect's choices, and in
     * scrapbook mode the item that shows it.
     */
    static class Photo {
        /**
         * source is never changed after creation, so each effect starts again from it; bitmap
         * holds the latest effect result.
         */
        Bitmap source, bitmap;
        Parameter parameter = new Parameter();
        ItemView item;
    }

    /**
     * A sticker, text, cut or scrapbook photo on the canvas, moved by one finger and scaled by two.
     */
    class ItemView extends ImageView {
        /**
         * Raw screen coordinates are used because the view moves under the finger, which would
         * shift view-local coordinates. They are stored on every event, including the down event,
         * so the first move is measured from the touch-down point.
         */
        float lastX, lastY;
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(EditorActivity.this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Y copies X after X is updated, which keeps the scale uniform: at 1.0 with a
                // factor of 1.2, both become 1.2.
                setScaleX(getScaleX() * detector.getScaleFactor());
                setScaleY(getScaleX());
                return true;
            }
        });

        ItemView(Bitmap bitmap) {
            super(EditorActivity.this);
            setImageBitmap(bitmap);
            setAdjustViewBounds(true);
            // Both limits are half the screen width, and adjustViewBounds keeps the aspect ratio
            // within them.
            setMaxWidth(AndroidHelper.getScreenWidth(EditorActivity.this) / 2);
            setMaxHeight(AndroidHelper.getScreenWidth(EditorActivity.this) / 2);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The detector sees every event, so a pinch can start at any time.
            scaleDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                selectItem(this);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            // The item consumes the whole gesture, so a touch on an item never reaches CollageView
            // and never selects a photo shape.
            return true;
        }
    }

    /**
     * The square canvas. Collage photos take the shapes of the current CollageTwo layout, built
     * for this size; in frames mode the photo fills it.
     */
    class CollageView extends FrameLayout {
        /**
         * Rebuilt on every size change, so its shapes are in pixels of the current canvas.
         */
        CollageTwo collage;
        int layoutIndex;
        int bgColor = Color.WHITE;
        boolean bgTile;
        Bitmap bgBitmap, overlay, frame;
        /**
         * Shared by the background, photos, overlay and frame; the tiling shader is set only for
         * the pattern draw and removed right after.
         */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * DST_IN keeps the photo layer only where the mask is opaque.
         */
        Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        /**
         * A layer composited with DST_OUT erases whatever lies beneath it wherever the layer is
         * opaque.
         */
        Paint clearPaint = new Paint();
        /**
         * Mask bitmaps are cached by their resource id, so each one is decoded only once.
         */
        SparseArray<Bitmap> masks = new SparseArray<>();

        CollageView() {
            super(EditorActivity.this);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Both dimensions take the smaller available size, so a 1080x1500 space gives a
            // 1080x1080 canvas.
            int size = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY);
            super.onMeasure(size, size);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            collage = new CollageTwo(w, h);
        }

        CollageLayout layout() {
            // Scrapbook mode returns an empty layout, so no shapes are drawn or hit-tested, and
            // frames mode returns a single rectangle covering the view.
            if (mode == MODE_COLLAGE) {
                return collage.collageLayoutList.get(layoutIndex);
            }
            ArrayList<PointF[]> shapes = new ArrayList<>();
            if (mode == MODE_FRAMES) {
                shapes.add(new PointF[]{new PointF(0, 0), new PointF(getWidth(), 0), new PointF(getWidth(), getHeight()), new PointF(0, getHeight())});
            }
            return new CollageLayout(shapes);
        }

        Path path(PointF[] points) {
            Path path = new Path();
            // Starts at the first point and draws lines through every point, then close joins the
            // last point back to the first.
            path.moveTo(points[0].x, points[0].y);
            for (PointF point : points) {
                path.lineTo(point.x, point.y);
            }
            path.close();
            return path;
        }

        /**
         * The bitmap's rectangle scaled to cover bounds, centred on it.
         */
        RectF crop(Bitmap bitmap, RectF bounds) {
            // The larger ratio makes the bitmap cover both dimensions. For example, a 400x200
            // bitmap in a 300x300 box gives max(0.75, 1.5) = 1.5, so 600x300, centred at x -150 to
            // 450 and y 0 to 300; the clip cuts off the overflow.
            float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            float w = bitmap.getWidth() * scale / 2, h = bitmap.getHeight() * scale / 2;
            return new RectF(bounds.centerX() - w, bounds.centerY() - h, bounds.centerX() + w, bounds.centerY() + h);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            RectF full = new RectF(0, 0, getWidth(), getHeight());
            // The colour fills first. A covering bitmap hides it, but transparent pixels of a
            // tiled pattern let it show through.
            canvas.drawColor(bgColor);
            if (bgBitmap != null && bgTile) {
                paint.setShader(new BitmapShader(bgBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                canvas.drawRect(full, paint);
                paint.setShader(null);
            } else if (bgBitmap != null) {
                canvas.drawBitmap(bgBitmap, null, crop(bgBitmap, full), paint);
            }

            CollageLayout layout = layout();
            // The shape at this index is drawn last, after its area has been erased from the
            // others, so it sits on top. A negative index, or one with no photo, skips that step.
            int clearIndex = layout.getClearIndex();
            // The photos go into their own full-size layer, so the DST_OUT erase removes only
            // photo pixels and never the background drawn before it.
            canvas.saveLayer(full, null);
            // Stops at the shorter of the shapes and the photos: extra shapes stay empty and extra
            // photos are not drawn.
            for (int i = 0; i < layout.shapeList.size() && i < photos.size(); i++) {
                if (i != clearIndex) {
                    drawShape(canvas, layout, i, null);
                }
            }
            if (clearIndex >= 0 && clearIndex < photos.size()) {
                // The first pass, with clearPaint, erases the shape's masked area from the photos
                // beneath it; the second pass then draws the photo into that gap.
                drawShape(canvas, layout, clearIndex, clearPaint);
                drawShape(canvas, layout, clearIndex, null);
            }
            // Composites the photo layer onto the background.
            canvas.restore();

            // Items are drawn above the photos, and the overlay and frame then cover everything,
            // items included.
            super.dispatchDraw(canvas);
            if (overlay != null) {
                canvas.drawBitmap(overlay, null, full, paint);
            }
            if (frame != null) {
                canvas.drawBitmap(frame, null, full, paint);
            }
        }

        /**
         * Draws one photo in its shape and mask. A layer paint with DST_OUT clears that area
         * instead.
         */
        void drawShape(Canvas canvas, CollageLayout layout, int index, Paint layerPaint) {
            Path path = path(layout.shapeList.get(index));
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // Each shape gets its own layer sized to its bounds. A null paint composites it
            // normally, and clearPaint turns the whole layer into an eraser.
            canvas.saveLayer(bounds, layerPaint);
            // The photo is limited to the polygon, and the cover crop's overflow is cut away.
            canvas.clipPath(path);
            Bitmap bitmap = photos.get(index).bitmap;
            canvas.drawBitmap(bitmap, null, crop(bitmap, bounds), paint);
            for (MaskPair maskPair : layout.maskPairList) {
                if (maskPair.index == index) {
                    if (masks.get(maskPair.id) == null) {
                        masks.put(maskPair.id, BitmapFactory.decodeResource(getResources(), maskPair.id));
                    }
                    // maskPair.id is used as a drawable resource id. The mask is stretched to the
                    // shape's bounds and cuts the photo to its alpha through DST_IN.
                    canvas.drawBitmap(masks.get(maskPair.id), null, bounds, maskPaint);
                }
            }
            // Restoring composites the shape's layer with the paint given to saveLayer.
            canvas.restore();
        }

        /**
         * The photo whose shape holds the point, the top one first; -1 for none.
         */
        int shapeAt(float x, float y) {
            CollageLayout layout = layout();
            Region clip = new Region(0, 0, getWidth(), getHeight());
            // Checks from the highest index down, since later shapes are drawn over earlier ones,
            // and only checks shapes that have a photo. The region is clipped to the view bounds.
            for (int i = Math.min(layout.shapeList.size(), photos.size()) - 1; i >= 0; i--) {
                Region region = new Region();
                region.setPath(path(layout.shapeList.get(i)), clip);
                if (region.contains((int) x, (int) y)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the finger lifting picks a shape. Returning true keeps the gesture coming to
            // this view; touches on items are consumed by the items and never get here.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onPhotoTouched(shapeAt(event.getX(), event.getY()));
            }
            return true;
        }
    }
}
