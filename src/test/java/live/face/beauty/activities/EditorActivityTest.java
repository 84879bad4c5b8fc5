/*
 * Drives EditorActivity under Robolectric with native drawing. Helpers write solid-colour PNGs as
 * photos and as packs in the app's resource folders, start the editor from an intent of mode and
 * photo paths, press footer tools by their labels, click RecyclerView rows and send touches to
 * collageView. The tests then read pixels either from a drawing of collageView or from the file
 * saved for sharing. Other activities are played by hand: a test sets the SingletonHelper field
 * that activity would fill, then pauses and resumes the editor so it picks the value up. start
 * fills controller and editor, which every helper uses.
 */
package live.face.beauty.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import live.face.beauty.R;
import live.face.beauty.fragments.StickerFragment;
import live.face.beauty.helpers.BitmapHelper;
import live.face.beauty.helpers.FileManagerHelper;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.helpers.SingletonHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor on photos and packs made here: tools pressed, the canvas and the saved image read
 * pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    /**
     * Colours far apart in at least one channel, so near(), with its margin of 15, tells each
     * source apart in the saved image.
     */
    static final int RED = Color.rgb(220, 30, 30), GREEN = Color.rgb(30, 200, 60), BLUE = Color.rgb(20, 40, 230),
            PURPLE = Color.rgb(120, 20, 160), TEAL = Color.rgb(0, 150, 136);

    ActivityController<EditorActivity> controller;
    EditorActivity editor;

    @Test
    public void collageSavesEverythingOnIt() throws Exception {
        // The frame pack is 100 pixels with a 5-pixel border and a clear middle; the pattern and
        // sticker packs are plain squares of 16.
        pack("patterns", 16, TEAL, 0);
        pack("frames", 100, PURPLE, 5);
        pack("stickers", 16, BLUE, 0);
        start(EditorActivity.MODE_COLLAGE, "file://" + photo("a", RED), photo("b", GREEN));
        // The third layout: two hearts, the background around them
        tool("Layout");
        tool("Layout");
        tool("Background");
        // -1 presses the last pack row, where the test expects the pack written above; the next
        // pick takes that pack's first image.
        pick(list(EditorActivity.PANEL_BACKGROUND), -1);
        pick(editor.rvBackground, 0);
        tool("Frame");
        pick(list(EditorActivity.PANEL_FRAME), -1);
        pick(editor.rvFrame, 0);

        // Points are taken as fractions of s, so they hold at any canvas size.
        int s = editor.collageView.getWidth();
        // The red photo's spot, checked for gray in the saved image.
        tap(s / 5, s / 2);
        editor.binding.selectImageFilter.performClick();
        ShadowLooper.idleMainLooper();
        View effect = editor.binding.collageEffectFragmentContainer;
        effect.findViewById(R.id.buttonFx).performClick();
        pick(effect.findViewById(R.id.recyclerView), 1);
        effect.findViewById(R.id.button_apply_filter).performClick();
        assertEquals(View.GONE, effect.getVisibility());

        tool("Sticker");
        // The sticker panel is found among the fragments by type, taking the one whose view
        // exists.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StickerFragment && fragment.getView() != null) {
                pick(fragment.getView().findViewById(R.id.rv), 0);
                break;
            }
        }
        tool("Text");
        // The Text tool starts TextActivity; the test builds it from that intent and presses Done,
        // which returns the text to the editor.
        TextActivity textActivity = Robolectric.buildActivity(TextActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        ((EditText) textActivity.findViewById(R.id.editText)).setText("Hi");
        ShadowLooper.idleMainLooper();
        textActivity.findViewById(R.id.AviaryAppCompatButtonDone).performClick();
        // One sticker and one text item are on the canvas.
        assertEquals(2, editor.collageView.getChildCount());
        View textItem = editor.collageView.getChildAt(1);
        // Moves the text a quarter of the canvas to the right.
        drag(textItem, s / 4f, 0);

        editor.binding.iclSaveHeader.performClick();
        Intent share = null;
        // Polls up to 500 rounds of 10 ms, about 5 seconds, pumping the looper each time, until
        // the share screen has been started.
        for (int i = 0; i < 500 && share == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            share = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(SaveShareImageActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("imagePath"));
        // Points on the saved image are rescaled to its own width.
        s = saved.getWidth();
        // The effect made the red photo gray
        int gray = saved.getPixel(s / 5, s / 2);
        // Red and green must be within 16 of each other and red must be under 150, where RED
        // itself has 220 and 30.
        assertTrue(Math.abs(Color.red(gray) - Color.green(gray)) < 16 && Color.red(gray) < 150);
        assertTrue(near(GREEN, saved.getPixel(s * 4 / 5, s * 3 / 10)));
        // The background pattern around the hearts, near the lower left.
        assertTrue(near(TEAL, saved.getPixel(s * 12 / 100, s * 85 / 100)));
        // s/40 is 2.5 percent in, inside the frame's border of 5 in 100.
        assertTrue(near(PURPLE, saved.getPixel(s / 40, s / 2)));
        assertTrue(near(BLUE, saved.getPixel(s / 2, s / 2)));
        // The white text, dragged onto the green photo
        Rect rect = new Rect();
        textItem.getHitRect(rect);
        // getHitRect gives the text's box in collageView pixels; a left edge past the middle means
        // the drag moved it onto the right half.
        assertTrue(rect.left > s / 2);
        // The box must hold more than 20 pixels with red above 150: white text has 255 there, the
        // green photo 30.
        assertTrue(count(saved, rect) > 20);
    }

    @Test
    public void swapAndCutLandOnTheCanvas() throws Exception {
        start(EditorActivity.MODE_COLLAGE, photo("a", RED), "file://" + photo("b", GREEN));
        int s = editor.collageView.getWidth();
        tap(s / 4, s / 2);
        assertEquals(View.VISIBLE, editor.binding.llContainerCollageContextMenu.getVisibility());
        editor.binding.selectImageSwap.performClick();
        // Swap mode shows its tip in place of the label.
        assertEquals(editor.getString(R.string.label_swap_tip), editor.binding.selectImageSwapText.getText().toString());
        // The same photo again only selects it
        tap(s / 4, s / 2);
        // canvas() is an uncompressed drawing, so colours match exactly.
        assertEquals(RED, canvas().getPixel(s / 4, s / 2));
        editor.binding.selectImageSwap.performClick();
        tap(s * 3 / 4, s / 2);
        assertEquals(GREEN, canvas().getPixel(s / 4, s / 2));
        assertEquals(RED, canvas().getPixel(s * 3 / 4, s / 2));
        assertEquals(View.GONE, editor.binding.llContainerCollageContextMenu.getVisibility());

        SingletonHelper helper = SingletonHelper.getInstance();
        tap(s / 4, s / 2);
        editor.binding.buttonCutSelectionPhoto.performClick();
        assertEquals(PhotoCutActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The cut screen gets the selected photo's bitmap through SingletonHelper, with no uri
        // left over from before.
        assertSame(editor.photos.get(0).bitmap, helper.selectedBitmap);
        assertNull(helper.selectedUri);
        // What PhotoCutActivity hands back
        helper.selectedUri = Uri.fromFile(new File(photo("cut", BLUE)));
        // Pausing and resuming makes the editor take selectedUri, clear it and add the cut as an
        // item over the canvas.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull(helper.selectedUri);
        assertEquals(1, editor.collageView.getChildCount());
        assertEquals(BLUE, canvas().getPixel(s / 2, s / 2));
        // A cut left without applying adds nothing
        tap(s / 4, s / 2);
        editor.binding.buttonCutSelectionPhoto.performClick();
        // No uri was set this time, so the resume adds nothing.
        controller.pause().resume();
        assertEquals(1, editor.collageView.getChildCount());

        // A drag of zero selects the cut item, which shows the item tools.
        drag(editor.collageView.getChildAt(0), 0, 0);
        assertEquals(View.VISIBLE, editor.binding.viewStickerTools.getVisibility());
        editor.binding.seekbarTransparent.setProgress(0);
        s = editor.collageView.getWidth();
        // Transparency 0 lets the photo under the item show through; after the swap that is green,
        // just left of the middle.
        assertEquals(GREEN, canvas().getPixel(s / 2 - 2, s / 2));
    }

    @Test
    public void galleryPickBecomesAnItem() throws Exception {
        start(EditorActivity.MODE_COLLAGE, photo("a", RED), photo("b", GREEN));
        tool("Gallery");
        assertEquals(GalleryActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Coming back from the gallery without a pick adds nothing.
        controller.pause().resume();
        assertEquals(0, editor.collageView.getChildCount());

        File folder = FileManagerHelper.getPhotoPathCutPhoto();
        folder.mkdirs();
        // A 40-pixel blue PNG in the cut-photo folder, which the gallery lists for the editor.
        write(new File(folder, "cut.png"), 40, BLUE, 0);
        tool("Gallery");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = gallery.findViewById(R.id.rv);
        // Tapping the first photo in this mode hands it to the editor and closes the gallery; the
        // resume then adds it as an item.
        rv.getChildAt(0).findViewById(R.id.ivPhoto).performClick();
        assertTrue(gallery.isFinishing());
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, editor.collageView.getChildCount());
        int s = editor.collageView.getWidth();
        assertEquals(BLUE, canvas().getPixel(s / 2, s / 2));
    }

    @Test
    public void packStoredByTheDialogIsApplied() throws Exception {
        start(EditorActivity.MODE_COLLAGE, photo("a", RED), photo("b", GREEN));
        tool("Frame");
        ((ViewGroup) list(EditorActivity.PANEL_FRAME).getParent()).getChildAt(0).performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        SingletonHelper helper = SingletonHelper.getInstance();
        // Marks that the shop was opened from the frame panel.
        assertTrue(helper.isShopFrameAction);
        int types = list(EditorActivity.PANEL_FRAME).getAdapter().getItemCount();

        // Plays the shop dialog: frameMode holds the folder of a pack that has just been stored.
        helper.frameMode = pack("frames", 100, PURPLE, 5).getPath();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull(helper.frameMode);
        assertFalse(helper.isShopFrameAction);
        // Resuming adds the stored pack as one more frame type and puts it on the canvas.
        assertEquals(types + 1, list(EditorActivity.PANEL_FRAME).getAdapter().getItemCount());
        int s = editor.collageView.getWidth();
        // x = 1 lies in the frame's purple border.
        assertEquals(PURPLE, canvas().getPixel(1, s / 2));

        // The Empty entry takes the frame off
        pick(list(EditorActivity.PANEL_FRAME), 0);
        assertEquals(RED, canvas().getPixel(1, s / 2));
    }

    @Test
    public void leavingAfterTheEffectPanelWorks() throws Exception {
        start(EditorActivity.MODE_COLLAGE, photo("a", RED), photo("b", GREEN));
        tool("Effect");
        assertEquals(View.VISIBLE, editor.binding.collageEffectFragmentContainer.getVisibility());
        controller.pause().stop().destroy();
        assertTrue(editor.isDestroyed());
    }

    @Test
    public void applyWithNoChoiceKeepsThePhoto() throws Exception {
        start(EditorActivity.MODE_COLLAGE, photo("a", RED), photo("b", GREEN));
        int s = editor.collageView.getWidth();
        // The gray FX tried on the red photo and cancelled
        tap(s / 4, s / 2);
        tool("Effect");
        View effect = editor.binding.collageEffectFragmentContainer;
        effect.findViewById(R.id.buttonFx).performClick();
        pick(effect.findViewById(R.id.recyclerView), 1);
        // Cancelling leaves the red photo unfiltered.
        effect.findViewById(R.id.button_cancel_filter).performClick();
        tap(s * 3 / 4, s / 2);
        tool("Effect");
        // The effect panel, opened on the green photo, is applied with no effect chosen.
        effect.findViewById(R.id.button_apply_filter).performClick();
        assertEquals(View.GONE, effect.getVisibility());
        assertEquals(GREEN, canvas().getPixel(s * 3 / 4, s / 2));
        assertEquals(RED, canvas().getPixel(s / 4, s / 2));
    }

    @Test
    public void framesAndScrapbookPlaceThePhotos() throws Exception {
        // In MODE_FRAMES with one photo, the photo reaches the top left corner, and neither Layout
        // nor swap is offered.
        start(EditorActivity.MODE_FRAMES, photo("a", RED));
        assertEquals(RED, canvas().getPixel(0, 0));
        assertFalse(tools().contains("Layout"));
        assertEquals(View.GONE, editor.binding.selectImageSwap.getVisibility());

        Intent intent = intent(EditorActivity.MODE_SCRAPBOOK, photo("a", RED), "file://" + photo("b", GREEN));
        // A filter pack given in the intent opens the effect panel at start.
        intent.putExtra(EditorActivity.EXTRA_FILTER_PACK, "filters/cool");
        editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        assertEquals(2, editor.collageView.getChildCount());
        // Scrapbook puts the photos on a white background.
        assertEquals(Color.WHITE, canvas().getPixel(0, 0));
        assertEquals(View.VISIBLE, editor.binding.collageEffectFragmentContainer.getVisibility());
    }

    Intent intent(int mode, String... photos) {
        return new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).putExtra(EditorActivity.EXTRA_MODE, mode)
                .putStringArrayListExtra(EditorActivity.EXTRA_PHOTOS, new ArrayList<>(Arrays.asList(photos)));
    }

    void start(int mode, String... photos) {
        controller = Robolectric.buildActivity(EditorActivity.class, intent(mode, photos)).setup();
        editor = controller.get();
        // Runs what the editor posted during setup before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    static String photo(String name, int color) throws Exception {
        return write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png"), 40, color, 0).getPath();
    }

    /** A downloaded pack of one image, plain or, with a border, a frame. */
    static File pack(String type, int size, int color, int border) throws Exception {
        // Under the resource folder for type, a pack named mine with its image in data/1.png and
        // an icon beside it.
        File folder = new File(ResourceHelper.getResourcePath(RuntimeEnvironment.getApplication(), type), "mine");
        new File(folder, "data").mkdirs();
        write(new File(folder, "data/1.png"), size, color, border);
        write(new File(folder, "icon"), 8, color, 0);
        return folder;
    }

    static File write(File file, int size, int color, int border) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        if (border > 0) {
            bitmap.eraseColor(Color.TRANSPARENT);
            for (int i = 0; i < size * size; i++) {
                int x = i % size, y = i / size;
                // A pixel is coloured when its distance to the nearest edge is under border: with
                // size 100 and border 5, (3,50) is coloured and (50,50) is clear.
                bitmap.setPixel(x, y, Math.min(Math.min(x, y), Math.min(size - 1 - x, size - 1 - y)) < border ? color : 0);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    ArrayList<String> tools() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < editor.binding.llContainerCollageFooter.getChildCount(); i++) {
            names.add(((TextView) editor.binding.llContainerCollageFooter.getChildAt(i)).getText().toString());
        }
        return names;
    }

    void tool(String name) {
        editor.binding.llContainerCollageFooter.getChildAt(tools().indexOf(name)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The pack list of a panel, beside its shop button. */
    RecyclerView list(int panel) {
        // The panel's first child is the row that holds the shop button and, last, the pack list.
        ViewGroup row = (ViewGroup) ((ViewGroup) editor.binding.collageViewFlipper.getChildAt(panel)).getChildAt(0);
        return (RecyclerView) row.getChildAt(row.getChildCount() - 1);
    }

    /** Presses the row at position, -1 for the last. */
    static void pick(RecyclerView list, int position) {
        // The list is measured and laid out 5000 pixels wide so that the wanted row has a bound
        // view holder; otherwise findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 5000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    void tap(float x, float y) {
        editor.collageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.collageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static void drag(View view, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The pixels of rect that are much redder than the green photo. */
    static int count(Bitmap bitmap, Rect rect) {
        int n = 0;
        for (int i = 0; i < rect.width() * rect.height(); i++) {
            // Walks the box row by row: index i is column i % width and row i / width.
            n += Color.red(bitmap.getPixel(rect.left + i % rect.width(), rect.top + i / rect.width())) > 150 ? 1 : 0;
        }
        return n;
    }

    /** The saved JPEG differs from the canvas by a little in each colour. */
    static boolean near(int expected, int actual) {
        int d = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            // Shifts 0, 8 and 16 pick blue, green and red, and alpha is ignored: RED against
            // (228,25,30) differs by at most 8 and passes.
            d = Math.max(d, Math.abs((expected >> shift & 255) - (actual >> shift & 255)));
        }
        return d < 16;
    }

    Bitmap canvas() {
        return BitmapHelper.getViewBitmap(editor.collageView);
    }
}
