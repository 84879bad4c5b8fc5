/*
 * Loads the picked photo, draws a mirrored version into an ImageView inside a PictureLayout that
 * takes the photo's shape, and lets stickers and text be added on top as draggable ItemViews. The
 * effect editor fragment always receives the original photo with the last accepted parameters. Its
 * result replaces effectPhoto, and the mirror is redrawn from that with the current way. Selecting
 * an item shows the transparency bar, whose changes go to that item. Saving renders the
 * PictureLayout, so the mirror and all items end up in the picture.
 */
package live.face.beauty.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.adapter.StickerPagerAdapter;
import live.face.beauty.databinding.MirrorImageActivityBinding;
import live.face.beauty.fragments.EffectEditorFragment;
import live.face.beauty.fragments.StickerFragment;
import live.face.beauty.helpers.BitmapHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.utils.Parameter;
import live.face.beauty.widget.ad.AdBanner;

/**
 * Shows one photo with one half reflected onto the other, with an effect, stickers and text on
 * it, and saves the whole picture.
 */
public class MirrorImageActivity extends AppCompatActivity implements StickerFragment.OnFragmentInteractionListener,
        EffectEditorFragment.FullBitmapReady, SeekBar.OnSeekBarChangeListener {
    // Extra: the picked photo as a Uri string
    public static final String EXTRA_PHOTO = "photo";
    // Mirror ways, named by the half that is kept
    static final int MIRROR_LEFT = 0;
    static final int MIRROR_RIGHT = 1;
    static final int MIRROR_TOP = 2;
    static final int MIRROR_BOTTOM = 3;

    private MirrorImageActivityBinding binding;
    /**
     * Created on first use by openEffect, then only shown or hidden.
     */
    EffectEditorFragment effectEditorFragment;
    // The photo as picked, and as the effect left it; the effect always starts from the first
    Bitmap photo, effectPhoto;
    // The effect's choices, handed back to the effect editor so that it starts from them
    Parameter parameter = new Parameter();
    /**
     * Remembered so that a new effect result is mirrored the same way.
     */
    int mirrorWay = MIRROR_LEFT;
    /**
     * Holds ivMirror first and the items after it, so the items draw over the mirror.
     */
    PictureLayout picture;
    ImageView ivMirror;
    /**
     * Target of the transparency bar; null when nothing is selected.
     */
    ItemView selectedItem;

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mirror_image_activity);
        SingletonHelper.getInstance().activityMirror = this;

        // A missing or unreadable photo ends the screen before any view uses photo, since
        // PictureLayout measures from it.
        photo = BitmapHelper.getBitmapFromUri(this, Uri.parse(getIntent().getStringExtra(EXTRA_PHOTO)));
        if (photo == null) {
            Toast.makeText(this, R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Before any effect is applied, the mirror is drawn straight from the picked photo.
        effectPhoto = photo;

        picture = new PictureLayout();
        ivMirror = new ImageView(this);
        // FIT_XY fills the picture exactly, and the picture already has the photo's shape.
        ivMirror.setScaleType(ImageView.ScaleType.FIT_XY);
        picture.addView(ivMirror, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap beside the items ends the selection
        picture.setOnClickListener(v -> select(null));
        // The container offers the picture all of its space, PictureLayout shrinks one side, and
        // the picture is centered.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.viewEditorContainer.addView(picture, params);
        showMirror(mirrorWay);

        ViewPager pager = findViewById(R.id.mirrorStickerPager);
        // The adapter receives this screen, which implements the sticker fragments' listener.
        pager.setAdapter(new StickerPagerAdapter(getSupportFragmentManager(), this));
        binding.seekbarTransparent.setOnSeekBarChangeListener(this);
        binding.linearAds.addView(new AdBanner(this, true));
    }

    /**
     * The kept half is drawn as it is and its reflection covers the other half; with an odd size
     * the middle line is its own reflection.
     */
    static Bitmap mirror(Bitmap source, int way) {
        int w = source.getWidth();
        int h = source.getHeight();
        // A new ARGB bitmap of the source's size, so the source itself is never drawn on.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The first pass draws the whole source. The second pass, clipped to the half opposite the
        // kept one and flipped, overwrites that half with the reflection.
        canvas.drawBitmap(source, 0, 0, null);
        switch (way) {
            case MIRROR_LEFT:
                // Keeping the left half, the clip covers columns from w/2 to w. For w = 101 that
                // is 50 to 101, and with x mapped to 101 - x, column 50 is drawn over by itself.
                canvas.clipRect(w / 2, 0, w, h);
                break;
            case MIRROR_RIGHT:
                canvas.clipRect(0, 0, w / 2, h);
                break;
            case MIRROR_TOP:
                canvas.clipRect(0, h / 2, w, h);
                break;
            case MIRROR_BOTTOM:
                canvas.clipRect(0, 0, w, h / 2);
                break;
        }
        if (way == MIRROR_LEFT || way == MIRROR_RIGHT) {
            // The pivot is a float, so an odd size flips about the exact middle; the flip maps x
            // to w - x (or y to h - y), taking each pixel from the same distance on the other
            // side.
            canvas.scale(-1, 1, w / 2f, 0);
        } else {
            canvas.scale(1, -1, 0, h / 2f);
        }
        canvas.drawBitmap(source, 0, 0, null);
        return bitmap;
    }

    private void showMirror(int way) {
        mirrorWay = way;
        ivMirror.setImageBitmap(mirror(effectPhoto, way));
    }

    @SuppressLint("NonConstantResourceId")
    public void myClickHandler(View view) {
        switch (view.getId()) {
            // A click on the header saves.
            case R.id.mirror_header:
                save();
                break;
            case R.id.mirror_tool_mirror:
                // Child 0 of the flipper is shown for the mirror tool and child 1 for the sticker
                // tool.
                binding.mirrorViewFlipper.setDisplayedChild(0);
                break;
            case R.id.mirror_tool_sticker:
                binding.mirrorViewFlipper.setDisplayedChild(1);
                break;
            case R.id.mirror_tool_effect:
                openEffect();
                break;
            case R.id.mirror_tool_text:
                // No result is requested; onResultTextBitmap is the public entry that adds a text
                // bitmap.
                startActivity(new Intent(this, TextActivity.class));
                break;
            case R.id.mirror_left:
                showMirror(MIRROR_LEFT);
                break;
            case R.id.mirror_right:
                showMirror(MIRROR_RIGHT);
                break;
            case R.id.mirror_top:
                showMirror(MIRROR_TOP);
                break;
            case R.id.mirror_bottom:
                showMirror(MIRROR_BOTTOM);
                break;
            default:
                // The effect editor's buttons that name this handler in its layout
                effectEditorFragment.myClickHandler(view);
                break;
        }
    }

    private void openEffect() {
        // The first open adds the fragment with commitNow, so it is attached before
        // setBitmapWithParameter is called below.
        if (effectEditorFragment == null) {
            effectEditorFragment = new EffectEditorFragment();
            effectEditorFragment.setFullBitmapReadyListener(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mirror_effect_fragment_container, effectEditorFragment).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().show(effectEditorFragment).commitNow();
        }
        // Always the original photo, not effectPhoto, with the saved parameters, so effects are
        // not applied on top of an earlier result.
        effectEditorFragment.setBitmapWithParameter(photo, parameter);
    }

    private void closeEffect() {
        // Uses commit rather than commitNow, so the hide may run after the callback has returned.
        getSupportFragmentManager().beginTransaction().hide(effectEditorFragment).commit();
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, Parameter parameter) {
        // The result replaces effectPhoto, and its parameters are kept for the next openEffect;
        // photo itself stays unchanged.
        effectPhoto = bitmap;
        this.parameter = parameter;
        showMirror(mirrorWay);
        closeEffect();
    }

    @Override
    public void onCancel() {
        // Cancel only hides the editor; effectPhoto and parameter keep their last accepted values.
        closeEffect();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the effect editor while it is visible, and leaves the screen only
        // otherwise.
        if (effectEditorFragment != null && effectEditorFragment.isVisible()) {
            effectEditorFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFragmentInteraction(String data) {
        // Downloaded stickers come as file paths, the others as asset paths
        Bitmap bitmap = new File(data).exists() ? BitmapFactory.decodeFile(data) : BitmapHelper.getBitmapFromAsset(this, data);
        // A sticker starts a third of the picture's width wide.
        addItem(bitmap, picture.getWidth() / 3);
    }

    public void onResultTextBitmap(Bitmap bitmap) {
        // Text keeps its bitmap width unless it is wider than the picture. For example, a
        // 1500-pixel text in a 1000-pixel picture is placed 1000 wide.
        addItem(bitmap, Math.min(bitmap.getWidth(), picture.getWidth()));
    }

    /**
     * Puts the bitmap in the middle of the picture, width wide, and selects it.
     */
    private void addItem(Bitmap bitmap, int width) {
        // The height keeps the bitmap's shape: a 300x200 sticker placed 360 wide becomes 240 high.
        int height = width * bitmap.getHeight() / bitmap.getWidth();
        ItemView item = new ItemView(bitmap);
        picture.addView(item, new FrameLayout.LayoutParams(width, height));
        // Centered by offsetting each side by half the leftover space.
        item.setX((picture.getWidth() - width) / 2f);
        item.setY((picture.getHeight() - height) / 2f);
        select(item);
    }

    /**
     * The tools stay in place while hidden, so the picture keeps its size.
     */
    private void select(ItemView item) {
        selectedItem = item;
        binding.viewStickerTools.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
        if (item != null) {
            // The bar is set to the item's current image alpha, so moving it continues from that
            // value.
            binding.seekbarTransparent.setProgress(item.getImageAlpha());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each move of the bar sets the selected item's image alpha; the mirror itself is not
        // touched.
        selectedItem.setImageAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The picture as shown, items included, is saved; then the share screen opens on the file.
     */
    private void save() {
        SaveShareImageActivity.saveAndOpen(this, BitmapHelper.getViewBitmap(picture));
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A newer mirror screen may have replaced the shared reference, so only this screen's own
        // entry is cleared.
        if (SingletonHelper.getInstance().activityMirror == this) {
            SingletonHelper.getInstance().activityMirror = null;
        }
        super.onDestroy();
    }

    /**
     * Takes the photo's shape inside the space it is given, so the picture has no border.
     */
    class PictureLayout extends FrameLayout {
        PictureLayout() {
            super(MirrorImageActivity.this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Cuts down the side that would overflow the photo's shape. For example, with
            // 1080x1500 offered for a 3000x2000 photo, 1080*2000 is not more than 1500*3000, so
            // the height becomes 1080*2000/3000 = 720.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width * photo.getHeight() > height * photo.getWidth()) {
                width = height * photo.getWidth() / photo.getHeight();
            } else {
                height = width * photo.getHeight() / photo.getWidth();
            }
            // EXACTLY makes the FrameLayout and its children measure against the fitted size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * A sticker or a text on the picture: a touch selects it and dragging moves it.
     */
    class ItemView extends ImageView {
        /**
         * Raw screen coordinates of the previous touch event; a move shifts the item by the
         * finger's change since then.
         */
        float lastX, lastY;

        ItemView(Bitmap bitmap) {
            super(MirrorImageActivity.this);
            setImageBitmap(bitmap);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Touching an item selects it and shows the tools.
                select(this);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Raw coordinates are used because the view moves under the finger, which would
                // shift its local coordinates along with it.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
            }
            // Updated on every event, DOWN included, so the first MOVE measures from where the
            // finger landed.
            lastX = event.getRawX();
            lastY = event.getRawY();
            // Every event is consumed, so touches on an item never reach the picture, whose click
            // would clear the selection.
            return true;
        }
    }
}
