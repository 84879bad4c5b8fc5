/*
 * Checks GalleryActivity against files written straight into the saved-photo folder under external
 * storage and into the cut-photo folder. It covers listing both kinds and opening one, the empty
 * view, deleting with and without the confirm dialog, and handing a tapped file back to the
 * editor. The files hold three bytes, since the tests need only that they exist, and rows are
 * pressed through the laid-out children of the list.
 */
package live.face.beauty.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import live.face.beauty.BuildConfig;
import live.face.beauty.R;
import live.face.beauty.helpers.FileManagerHelper;
import live.face.beauty.helpers.SettingHelper;
import live.face.beauty.helpers.SingletonHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private File photo(File folder, String name) throws Exception {
        folder.mkdirs();
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Three bytes, not an image.
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    private File saved(String name) throws Exception {
        return photo(new File(Environment.getExternalStorageDirectory(), BuildConfig.PHOTO_PATH_SAVED_PHOTO), name);
    }

    private GalleryActivity start(Intent intent) {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return gallery;
    }

    private RecyclerView rv(GalleryActivity gallery) {
        return gallery.findViewById(R.id.rv);
    }

    private void tap(GalleryActivity gallery, int row, int id) {
        // getChildAt counts laid-out rows, which match positions while the list is at the top.
        rv(gallery).getChildAt(row).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsSavedAndCutPhotosAndOpensTappedOne() throws Exception {
        saved("a.png");
        saved("b.png");
        // A cut photo sits in the other folder, so the first listing holds only the two saved
        // ones.
        File cut = photo(FileManagerHelper.getPhotoPathCutPhoto(), "c.png");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The gallery is opened through the home screen's button, and its intent is replayed.
        home.findViewById(R.id.btMyPhotos).performClick();
        GalleryActivity gallery = start(shadowOf(home).getNextStartedActivity());
        assertEquals(2, rv(gallery).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.rlEmpty).getVisibility());

        // Switches to the cut-photo folder.
        gallery.findViewById(R.id.ivChange).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Cut Photo", ((TextView) gallery.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, rv(gallery).getAdapter().getItemCount());

        tap(gallery, 0, R.id.ivPhoto);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SaveShareImageActivity.class.getName(), open.getComponent().getClassName());
        // The file goes to the share screen by its absolute path under imagePath.
        assertEquals(cut.getAbsolutePath(), open.getStringExtra("imagePath"));
    }

    @Test
    public void emptyFolderShowsEmptyView() {
        // With MY_GALLERY_TYPE 1 nothing is found, so the empty view shows and the list hides.
        GalleryActivity gallery = start(new Intent().putExtra(GalleryActivity.MY_GALLERY_TYPE, 1));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rlEmpty).getVisibility());
        assertEquals(View.INVISIBLE, rv(gallery).getVisibility());
    }

    @Test
    public void deleteAsksFirstUnlessTheSettingIsOn() throws Exception {
        File a = saved("a.png");
        File b = saved("b.png");
        GalleryActivity gallery = start(new Intent());
        // Turns on delete mode, which gives each row its delete button.
        gallery.findViewById(R.id.ivDelete).performClick();
        ShadowLooper.idleMainLooper();
        tap(gallery, 0, R.id.viewDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(a.exists() && b.exists());
        tap(gallery, 0, R.id.viewDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one of the two is gone, whatever order the rows are in.
        assertTrue(a.exists() != b.exists());
        assertEquals(1, rv(gallery).getAdapter().getItemCount());

        SettingHelper.setGalleryDeleteWithoutConfirm(true);
        // Cleared so that a dialog shown after this would be the one getLatestDialog finds.
        ShadowDialog.reset();
        tap(gallery, 0, R.id.viewDelete);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.exists() || b.exists());
        // With the last file gone, the empty view comes back.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rlEmpty).getVisibility());
    }

    @Test
    public void tapForEditorHandsFileBack() throws Exception {
        File a = saved("a.png");
        GalleryActivity gallery = start(new Intent().putExtra(GalleryActivity.IS_LOAD_FOR_EDITOR, true));
        tap(gallery, 0, R.id.ivPhoto);
        // The tapped file comes back as Uri.parse of its path, and the gallery finishes without
        // starting anything.
        assertEquals(Uri.parse(a.toString()), SingletonHelper.getInstance().selectedUri);
        assertTrue(gallery.isFinishing());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
