/*
 * Hosts EffectEditorFragment in a bare activity, presses its tabs and list rows, and reads the
 * bitmap left in the image view to check it against a colour worked out in the test. setUp builds
 * the host, hooks a listener that records apply and cancel, and opens a solid 64×64 photo. Every
 * click, pick and open then idles the main looper, so work the editor posts has run before the
 * bitmap is read. Expected pixels are built by blend from the asset layers over PHOTO, and
 * assertColor lets each channel differ by up to 3 to absorb rounding in native drawing.
 */
package live.face.beauty.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import live.face.beauty.R;
import live.face.beauty.helpers.AssetsHelper;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.utils.Parameter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The effect editor as the editor and mirror screens host it: tabs and rows pressed, the photo
 * shown checked pixel by pixel against the blend of each choice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectFragmentTest {
    /**
     * Every test photo is filled with this one opaque colour, so each expected pixel starts from
     * known values. Its green (120/255 ≈ 0.47) and blue (40/255) are below half and its red
     * (200/255 ≈ 0.78) is above, so the OVERLAY formula in blend is exercised on both of its
     * branches.
     */
    static final int PHOTO = Color.rgb(200, 120, 40);

    /**
     * AppCompatActivity provides the support fragment manager that the editor is added through.
     * Android looks up an android:onClick handler on the activity, so myClickHandler forwards any
     * view naming it to the editor.
     */
    public static class HostActivity extends AppCompatActivity {
        EffectEditorFragment editor = new EffectEditorFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate, because AppCompat refuses a
            // non-AppCompat theme when it builds the window decor for setContentView.
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // A fragment transaction adds into a container by its id, so the FrameLayout built in
            // code needs one.
            container.setId(View.generateViewId());
            setContentView(container);
            // commitNow adds the fragment synchronously, so its view exists as soon as setup()
            // returns and tests can look up views at once.
            getSupportFragmentManager().beginTransaction().add(container.getId(), editor).commitNow();
        }

        public void myClickHandler(View view) {
            editor.myClickHandler(view);
        }
    }

    EffectEditorFragment editor;
    /**
     * Passed to the editor by every open; its id and its untouched selectedIndex are what the
     * apply test compares the delivered parameter against.
     */
    Parameter parameter = new Parameter();
    /**
     * Filled by the listener from setUp: the bitmap and parameter delivered on apply, and whether
     * cancel was reported.
     */
    Bitmap applied;
    Parameter appliedParameter;
    boolean cancelled;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so the fragment's view is
        // attached before the listener is set and the photo opened.
        editor = Robolectric.buildActivity(HostActivity.class).setup().get().editor;
        editor.setFullBitmapReadyListener(new EffectEditorFragment.FullBitmapReady() {
            public void onCancel() {
                cancelled = true;
            }

            public void onBitmapReady(Bitmap bitmap, Parameter p) {
                applied = bitmap;
                appliedParameter = p;
            }
        });
        // Each test starts from a 64×64 photo; filterPacksBlendTheirLayers reopens at 32 to match
        // its layer.
        open(64);
    }

    @Test
    public void effectsBlendOntoThePhoto() {
        // Row 1 of the FX tab must turn the photo into a gray with three equal channels that
        // differs from PHOTO. Row 0 of a tab hands back the source bitmap object itself, not a
        // redrawn copy.
        Bitmap fx = pick(R.id.buttonFx, 1);
        int gray = fx.getPixel(5, 5);
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray) && gray != PHOTO);
        assertSame(editor.sourceBitmap, pick(0, 0));

        SingletonHelper helper = SingletonHelper.getInstance();
        // Index 0 of each asset list is the row with no effect, so the loops start at 1. The tab
        // is pressed only for i == 1 because the list stays on that tab afterwards.
        for (int i = 1; i < helper.getListBordersAsset().size(); i++) {
            Bitmap shown = pick(i == 1 ? R.id.buttonBorder : 0, i);
            // A border keeps the asset's corner pixel but leaves the middle of the 64×64 photo, at
            // (32, 32), in the plain photo colour.
            assertEquals(asset(helper.getListBordersAsset().get(i)).getPixel(0, 0), shown.getPixel(0, 0));
            assertEquals(PHOTO, shown.getPixel(32, 32));
        }
        // Choosing row 0 before switching tab clears the border, so the next expected blend can
        // start from plain PHOTO.
        pick(0, 0);
        for (int i = 1; i < helper.getListOverlaysAsset().size(); i++) {
            assertBlend(pick(i == 1 ? R.id.buttonOverlay : 0, i), PorterDuff.Mode.SRC_OVER, helper.getListOverlaysAsset().get(i));
        }
        pick(0, 0);
        for (int i = 1; i < helper.getListTexturesAsset().size(); i++) {
            String path = helper.getListTexturesAsset().get(i);
            // Each texture's blend mode is picked by its file name: paper_multiply.png multiplies,
            // check_overlay.png overlays, and every other texture screens.
            PorterDuff.Mode mode = path.endsWith("paper_multiply.png") ? PorterDuff.Mode.MULTIPLY
                    : path.endsWith("check_overlay.png") ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN;
            assertBlend(pick(i == 1 ? R.id.buttonTexture : 0, i), mode, path);
        }
        assertSame(editor.sourceBitmap, pick(0, 0));
    }

    @Test
    public void filterPacksBlendTheirLayers() throws Exception {
        // A downloaded pack: two variants of one layer, with a demo image for the first only.
        Bitmap layer = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        layer.eraseColor(Color.rgb(20, 200, 120));
        for (String path : new String[]{"mine/data/1.png", "mine/data/2.png", "mine/demo/1.png"}) {
            File file = new File(ResourceHelper.getResourcePath(editor.getActivity(), "filters"), path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                layer.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Reopening at 32×32 gives the photo the same size as the layer, so the diagonal check at
        // the end compares pixel for pixel.
        open(32);
        // Filter mode is switched on first, and updateFilterType then refreshes the list for it.
        editor.setFilterMode(true);
        editor.updateFilterType();
        // The host's AssetManager.list("filters") gives the packs' files, not their folders, so the
        // asset packs are opened as their rows would open them.
        editor.effectFragment.onFilterClick("filters/cool");
        // Row 1 of the cool pack stacks three layers, each overlaid on the result of the one
        // before, in the order given.
        assertBlend(pick(0, 1), PorterDuff.Mode.OVERLAY, "filters/cool/data/1.png", "filters/cool/data2/1.png", "filters/cool/data3/1.png");

        // buttonBackOK leaves the pack and goes back to the list of packs, which isOutFilter
        // reports.
        click(R.id.buttonBackOK);
        assertTrue(editor.effectFragment.isOutFilter);
        pickPack("mine");
        pick(0, 2);

        click(R.id.buttonBackOK);
        editor.effectFragment.onFilterClick("filters/cool");
        // Choosing row 0 inside cool still leaves the mine layer on the photo. So along the
        // diagonal, each pixel must equal that solid layer overlaid once on PHOTO.
        Bitmap shown = pick(0, 0);
        for (int x = 0; x < 32; x++) {
            assertColor(blend(layer.getPixel(x, x), PHOTO, PorterDuff.Mode.OVERLAY), shown.getPixel(x, x));
        }
    }

    @Test
    public void applyAndCancelReachTheListener() {
        // buttonOk confirms the border before the texture tab is opened, so both choices end up in
        // the applied parameter.
        pick(R.id.buttonBorder, 1);
        click(R.id.buttonOk);
        Bitmap shown = pick(R.id.buttonTexture, 2);
        click(R.id.button_apply_filter);
        // The listener gets the very bitmap on screen and a parameter with the same id. Its
        // selectedIndex records border row 1 in slot 1 and texture row 2 in slot 3. The test's own
        // parameter keeps all four slots at 0, so the editor edits a copy.
        assertSame(shown, applied);
        assertEquals(parameter.getId(), appliedParameter.getId());
        assertArrayEquals(new int[]{0, 1, 0, 2}, appliedParameter.selectedIndex);
        assertArrayEquals(new int[4], parameter.selectedIndex);

        // Reopening with the applied parameter and cancelling a new overlay choice must report
        // cancel without touching that parameter's indexes.
        editor.setBitmapWithParameter(editor.sourceBitmap, appliedParameter, 0);
        pick(R.id.buttonOverlay, 1);
        click(R.id.button_cancel_filter);
        assertTrue(cancelled);
        assertArrayEquals(new int[]{0, 1, 0, 2}, appliedParameter.selectedIndex);

        // In filter mode, a warm pack row changes the image. After cancel, reopening with
        // appliedParameter must redraw exactly the applied bitmap, so the cancelled filter choice
        // was not kept.
        editor.setFilterMode(true);
        editor.setBitmapWithParameter(editor.sourceBitmap, appliedParameter, 0);
        editor.effectFragment.onFilterClick("filters/warm");
        assertFalse(pick(0, 1).sameAs(applied));
        click(R.id.button_cancel_filter);
        editor.setBitmapWithParameter(editor.sourceBitmap, appliedParameter, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(shown().sameAs(applied));
    }

    /**
     * Fills a square photo of the given size with PHOTO and hands it to the editor with the shared
     * parameter and 0. Idling lets the drawing the editor posts finish.
     */
    void open(int size) {
        Bitmap photo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        editor.setBitmapWithParameter(photo, parameter, 0);
        ShadowLooper.idleMainLooper();
    }

    void click(int id) {
        editor.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses the tab (unless 0), then the row at position, and returns the photo shown. */
    Bitmap pick(int tabId, int position) {
        if (tabId != 0) {
            click(tabId);
        }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // fail here with a NullPointerException; list() lays the rows out first.
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return shown();
    }

    /**
     * Scans only the rows currently attached and clicks the first whose filterName text equals
     * name; with no match it clicks nothing. No idle follows, so the next pick's idle runs the
     * work this click posts.
     */
    void pickPack(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.filterName)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    RecyclerView list() {
        RecyclerView list = editor.getView().findViewById(R.id.recyclerView);
        // The list is measured 1000 wide with unbounded height and laid out by hand on every call,
        // so its holders match the rows the adapter holds after a tab or pack change.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    Bitmap shown() {
        ImageView imageView = editor.getView().findViewById(R.id.imageView1);
        // Throws ClassCastException unless the image view holds a BitmapDrawable.
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    static Bitmap asset(String path) {
        // Loads a layer with the app's AssetsHelper from the application's assets.
        return AssetsHelper.getBitmapFromAsset(RuntimeEnvironment.getApplication(), path);
    }

    /** Each pixel is the photo with the layers, one after another, blended in mode. */
    static void assertBlend(Bitmap shown, PorterDuff.Mode mode, String... layers) {
        Bitmap[] bitmaps = new Bitmap[layers.length];
        for (int i = 0; i < layers.length; i++) {
            bitmaps[i] = asset(layers[i]);
        }
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                // Each pixel starts from PHOTO, so any effect left from an earlier pick makes the
                // check fail. Layers are read at (x, y), so each must be at least as large as the
                // shown bitmap.
                int expected = PHOTO;
                for (Bitmap layer : bitmaps) {
                    expected = blend(layer.getPixel(x, y), expected, mode);
                }
                assertColor(expected, shown.getPixel(x, y));
            }
        }
    }

    /** The layer's colour over an opaque colour, by the formula of mode. */
    static int blend(int layer, int photo, PorterDuff.Mode mode) {
        float sa = Color.alpha(layer) / 255f;
        int[] out = new int[3];
        for (int c = 0; c < 3; c++) {
            int shift = 16 - 8 * c;
            // getPixel colours are not premultiplied, so the layer channel is multiplied by its
            // alpha into s, while the photo d is taken as opaque. Example for layer rgb(20, 200,
            // 120) over PHOTO in OVERLAY: red has 2d > 1, giving 1 − 2·(55/255)·(235/255) ≈ 0.602,
            // so 154. Green has 2d ≤ 1, giving 2·(200/255)·(120/255) ≈ 0.738, so 188. Blue gives
            // 2·(120/255)·(40/255) ≈ 0.148, so 38.
            float s = ((layer >> shift) & 255) / 255f * sa, d = ((photo >> shift) & 255) / 255f;
            // The chain follows Android's Porter-Duff formulas with destination alpha 1: MULTIPLY
            // is s·d, SCREEN is s + d − s·d, and OVERLAY carries the d·(1 − sa) term for
            // translucent layers. Any other mode is treated as SRC_OVER.
            float r = mode == PorterDuff.Mode.MULTIPLY ? s * d
                    : mode == PorterDuff.Mode.SCREEN ? s + d - s * d
                    : mode == PorterDuff.Mode.OVERLAY ? (2 * d <= 1 ? 2 * s * d : sa - 2 * (1 - d) * (sa - s)) + d * (1 - sa)
                    : s + d * (1 - sa);
            out[c] = Math.round(r * 255);
        }
        return Color.rgb(out[0], out[1], out[2]);
    }

    /**
     * All four bytes are compared, alpha included. blend always returns opaque colours, so the
     * shown pixel must be opaque too. The message carries both colours in hex.
     */
    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(expected) + " " + Integer.toHexString(actual),
                    (expected >> shift) & 255, (actual >> shift) & 255, 3);
        }
    }
}
