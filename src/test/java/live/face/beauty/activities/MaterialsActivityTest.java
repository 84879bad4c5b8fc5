/*
 * Robolectric tests for the materials screen, which lists the packs found on disk under the four
 * resource type folders and deletes a pack after a confirm dialog. pack writes one sized file into
 * a type folder, start opens the screen and runs queued main looper work, and remove presses a
 * row's delete button and then a dialog button. The tall h1024dp screen lets all four rows be laid
 * out, since getChildAt only reaches rows that are laid out.
 */
package live.face.beauty.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import live.face.beauty.R;
import live.face.beauty.helpers.ResourceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class MaterialsActivityTest {

    /**
     * Returns the pack folder so a test can check on disk whether it was deleted.
     */
    private File pack(String type, String name, int bytes) throws Exception {
        File folder = new File(ResourceHelper.getResourcePath(RuntimeEnvironment.getApplication(), type), name);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "1.png"))) {
            out.write(new byte[bytes]);
        }
        return folder;
    }

    private MaterialsActivity start() {
        MaterialsActivity materials = Robolectric.buildActivity(MaterialsActivity.class).setup().get();
        // Runs the work queued on the main looper during setup, so the list is filled before any
        // check.
        ShadowLooper.idleMainLooper();
        return materials;
    }

    private RecyclerView list(MaterialsActivity materials) {
        return materials.findViewById(R.id.recyclerViewMaterials);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * row indexes laid-out children and button is a DialogInterface button constant; the looper is
     * idled so the list update after deletion has run.
     */
    private void remove(MaterialsActivity materials, int row, int button) {
        list(materials).getChildAt(row).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsPacksOfFourKindsAndRemovesOne() throws Exception {
        // 1536 * 1024 bytes is exactly 1.5 MiB, which the row must show as "1.50 Mb".
        File sticker = pack("stickers", "cute_cats", 1536 * 1024);
        pack("frames", "gold", 10);
        pack("patterns", "dots", 10);
        pack("filters", "warm", 10);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btMaterials).performClick();
        // The screen is built from the intent home started, so it runs as if opened from the
        // materials button.
        MaterialsActivity materials = Robolectric.buildActivity(MaterialsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(materials.getString(R.string.title_my_materials), materials.toolbar.getTitle().toString());
        RecyclerView rv = list(materials);
        assertEquals(4, rv.getAdapter().getItemCount());
        Set<String> types = new HashSet<>();
        // Row order is checked only for the first row below; this set shows each kind appears
        // once.
        for (int i = 0; i < rv.getChildCount(); i++) types.add(text(rv.getChildAt(i), R.id.type));
        assertEquals(Set.of("stickers", "frames", "patterns", "filters"), types);
        View first = rv.getChildAt(0);
        // The underscore in the folder name is shown as a space.
        assertEquals("cute cats", text(first, R.id.name));
        assertEquals("1.50 Mb", text(first, R.id.size));

        // Negative keeps the pack on disk; positive deletes the whole folder and takes the row out
        // of the list.
        remove(materials, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(sticker.exists());
        remove(materials, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(sticker.exists());
        assertEquals(3, rv.getAdapter().getItemCount());
        // With the sticker row gone, the frames pack moves to the top.
        assertEquals("frames", text(rv.getChildAt(0), R.id.type));
        assertEquals(View.GONE, materials.findViewById(R.id.viewNotFound).getVisibility());
    }

    @Test
    public void notFoundWhenNoneOrNoneLeft() throws Exception {
        // The first start finds no packs, so the not-found view is shown.
        assertEquals(View.VISIBLE, start().findViewById(R.id.viewNotFound).getVisibility());
        pack("filters", "warm", 10);
        MaterialsActivity materials = start();
        assertEquals(View.GONE, materials.findViewById(R.id.viewNotFound).getVisibility());
        remove(materials, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list(materials).getAdapter().getItemCount());
        // Removing the last pack shows the not-found view again without a restart.
        assertEquals(View.VISIBLE, materials.findViewById(R.id.viewNotFound).getVisibility());
    }
}
