/*
 * Checks TextActivity: typed and styled text is rendered into a bitmap trimmed to its drawn
 * pixels. The bitmap is passed to whichever editor or mirror screen SingletonHelper holds.
 * Anonymous subclasses of those screens, stored in the singleton, catch the bitmap in one-element
 * arrays. Native graphics mode gives the rendered bitmap real pixels to scan. setUp clears the
 * singleton so a receiver set by one test does not reach the next.
 */
package live.face.beauty.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import live.face.beauty.R;
import live.face.beauty.helpers.SingletonHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The text screen: typed and styled text becomes a bitmap cropped to the text, handed to the
 * editor or the mirror screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {
    /**
     * One-element arrays let the anonymous receivers write back the bitmap they are handed.
     */
    private final Bitmap[] editorGot = new Bitmap[1];
    private final Bitmap[] mirrorGot = new Bitmap[1];

    @Before
    public void setUp() throws Exception {
        Field instance = SingletonHelper.class.getDeclaredField("sSoleInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void styledTextBecomesCroppedBitmapForEditor() {
        // Only the editor is set here, so the result must reach it.
        SingletonHelper.getInstance().activityEditor = new EditorActivity() {
            @Override
            public void onResultTextBitmap(Bitmap bitmap) {
                editorGot[0] = bitmap;
            }
        };
        TextActivity activity = open();
        EditText editText = activity.findViewById(R.id.editText);
        editText.setText("Hi");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        // Idling lets the spinner's selection listener run and apply the typeface.
        ShadowLooper.idleMainLooper();
        // The field gets entry 1 of the activity's own typeface list.
        assertEquals(activity.listTypeface.get(1), editText.getTypeface());

        activity.findViewById(R.id.ivBold).performClick();
        activity.findViewById(R.id.ivItalic).performClick();
        activity.findViewById(R.id.ivUnderline).performClick();
        activity.findViewById(R.id.ivColor).performClick();
        // The colour button opens a dialog, taken here as the latest one shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        // The swatch is found by its tag; the one tagged 0f is the swatch the assertion below
        // expects to be red.
        picker.getWindow().getDecorView().findViewWithTag(0f).performClick();
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((SeekBar) activity.findViewById(R.id.textSeekBar)).setProgress(60);
        // Idling lets the seek bar's change reach the text size.
        ShadowLooper.idleMainLooper();
        assertEquals(Typeface.BOLD_ITALIC, editText.getTypeface().getStyle());
        assertTrue((editText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(Color.RED, editText.getCurrentTextColor());
        // Progress 60 is applied in sp, so the size in pixels is 60 × scaledDensity, within 0.01.
        assertEquals(60 * activity.getResources().getDisplayMetrics().scaledDensity, editText.getTextSize(), 0.01f);

        activity.findViewById(R.id.AviaryAppCompatButtonDone).performClick();
        Bitmap text = editorGot[0];
        assertNotNull(text);
        // The bitmap is smaller than the EditText in both directions, so it has been trimmed.
        assertTrue(text.getWidth() < editText.getWidth() && text.getHeight() < editText.getHeight());
        // cropped: every edge holds a drawn pixel, and the text is red
        boolean top = false, bottom = false, left = false, right = false, red = false;
        // The scan flags each edge that holds a non-transparent pixel; a transparent margin left
        // on any side would leave that edge's flag false.
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                int pixel = text.getPixel(x, y);
                if (Color.alpha(pixel) != 0) {
                    top |= y == 0;
                    bottom |= y == text.getHeight() - 1;
                    left |= x == 0;
                    right |= x == text.getWidth() - 1;
                    // An exact match needs at least one fully red pixel, not only blended edge
                    // pixels.
                    red |= pixel == Color.RED;
                }
            }
        }
        assertTrue(top && bottom && left && right && red);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextOnlyClosesAndMirrorGetsTextWithoutEditor() {
        // Only the mirror is set, and setUp has cleared the editor, so any bitmap must go to the
        // mirror.
        SingletonHelper.getInstance().activityMirror = new MirrorImageActivity() {
            @Override
            public void onResultTextBitmap(Bitmap bitmap) {
                mirrorGot[0] = bitmap;
            }
        };
        TextActivity activity = open();
        // With empty text, Done only closes the screen.
        activity.findViewById(R.id.AviaryAppCompatButtonDone).performClick();
        assertTrue(activity.isFinishing());
        // Nothing was rendered or delivered for the empty text.
        assertNull(mirrorGot[0]);

        // A second, fresh screen is needed because the first is already finishing.
        activity = open();
        ((EditText) activity.findViewById(R.id.editText)).setText("A");
        activity.findViewById(R.id.AviaryAppCompatButtonDone).performClick();
        assertNotNull(mirrorGot[0]);
        assertTrue(activity.isFinishing());
    }

    /**
     * Draining the looper after setup lets posted layout and listener work finish before the test
     * types.
     */
    private static TextActivity open() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
