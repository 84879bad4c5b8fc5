/*
 * Shows a two-column grid of files from one of two folders: the saved-photo folder under external
 * storage or the cut-photo folder. The folder is chosen by the MY_GALLERY_TYPE extra and switched
 * with ivChange. Tapping a photo either stores its URI in SingletonHelper and closes, when started
 * for the editor, or opens SaveShareImageActivity with its path. The list field is shared with
 * GalleryAdapter, so a deletion removes from it and notifies the adapter by position. The activity
 * registers itself in SingletonHelper while alive and as the current activity while resumed.
 */
package live.face.beauty.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.face.beauty.BuildConfig;
import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.adapter.GalleryAdapter;
import live.face.beauty.databinding.ActivityGalleryBinding;
import live.face.beauty.helpers.FileManagerHelper;
import live.face.beauty.helpers.SettingHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.widget.GridSpacingItemDecoration;

public class GalleryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ActivityGalleryBinding binding;
    public static final String MY_GALLERY_TYPE = "MY_GALLERY_TYPE";
    public static final String IS_LOAD_FOR_EDITOR = "IS_LOAD_FOR_EDITOR";
    /**
     * This same list instance is handed to the adapter. fill clears and refills it in place rather
     * than replacing it.
     */
    List<File> list = new ArrayList<>();
    private GalleryAdapter adapter;
    /**
     * 0 selects the saved-photo folder and the title "Gallery", and 1 selects the cut-photo
     * folder. Any other value gets the "Gallery" title and also reads the saved-photo folder.
     */
    int myGalleryType = 0;
    boolean isLoadForEditor = false;

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    ImageView ivAction;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);

        myGalleryType = getIntent().getIntExtra(MY_GALLERY_TYPE, 0);
        isLoadForEditor = getIntent().getBooleanExtra(IS_LOAD_FOR_EDITOR, false);

        tvTitle = findViewById(R.id.tvTitle);
        ivAction = findViewById(R.id.ivAction);
        View ivChange = findViewById(R.id.ivChange);

        ivChange.setVisibility(View.VISIBLE);


        // Spacing is added only here, because loadPhotoGallery runs again on each folder switch
        // and would stack decorations if it added them.
        binding.rv.addItemDecoration(GridSpacingItemDecoration.newBuilder().spacing(40).includeEdge(true).build());
        loadPhotoGallery();
        SingletonHelper.getInstance().activityGallery = this;
    }

    private void loadPhotoGallery() {
        switch (myGalleryType) {
            case 0:
                tvTitle.setText("Gallery");
                break;
            case 1:
                tvTitle.setText("Cut Photo");
                break;
            default:
                tvTitle.setText("Gallery");
                break;
        }

        ivAction.setSelected(true);
        fill();
        binding.rv.setLayoutManager(new GridLayoutManager(GalleryActivity.this, 2));
        adapter = new GalleryAdapter(list, GalleryActivity.this, GalleryActivity.this);
        binding.rv.setAdapter(adapter);
    }

    private void fill() {
        File file;
        String path;
        if (myGalleryType == 1) {
            path = FileManagerHelper.getPhotoPathCutPhoto().toString();
        } else {
            path = Environment.getExternalStorageDirectory().toString() + "/" + BuildConfig.PHOTO_PATH_SAVED_PHOTO + "/";
        }
        file = new File(path);

        list.clear();
        // listFiles returns null for a missing or unreadable folder, which is treated as empty.
        // Entries are added in the order listFiles gives, with no sorting.
        if (file.listFiles() != null) {
            Collections.addAll(list, file.listFiles());
        }
        // An empty folder shows rlEmpty and hides the grid.
        update(list.size() > 0);
    }

    private void update(boolean has) {
        binding.rlEmpty.setVisibility(has ? View.INVISIBLE : View.VISIBLE);
        binding.rv.setVisibility(has ? View.VISIBLE : View.INVISIBLE);
    }

    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.ivAction:
                finish();
                break;
            case R.id.ivChange:
                // Switches between 0 and 1; any value other than 1, such as 2, becomes 1.
                if (myGalleryType == 1) myGalleryType = 0;
                else myGalleryType = 1;
                loadPhotoGallery();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // The clicked child's view ID separates the delete handle from the photo, since both
        // report through this one listener.
        switch (view.getId()) {
            case R.id.viewDelete:
                showDialogDelete(position);
                break;
            case R.id.ivPhoto:
                if (isLoadForEditor) {
                    // Hands the file to the editor through SingletonHelper rather than a result
                    // intent. Uri.parse of a plain path yields a URI with no scheme.
                    SingletonHelper.getInstance().selectedUri = Uri.parse(list.get(position).toString());
                    finish();
                } else {
                    File file = list.get(position);
                    Intent intent = new Intent(GalleryActivity.this, SaveShareImageActivity.class);
                    intent.putExtra("imagePath", file.getAbsolutePath());
                    startActivity(intent);
                }
                break;
        }
    }

    private void showDialogDelete(final int position) {
        // When the setting skips confirmation, the file is deleted at once and any exception, such
        // as a stale position, is dropped.
        if (SettingHelper.isGalleryDeleteWithoutConfirm()) {
            try {
                deleteFile(list.get(position), position);
            } catch (Exception ex) {

            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(GalleryActivity.this);
            builder.setMessage(getString(R.string.gallery_delete_image))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.gallery_delete), (dialog, id) -> deleteFile(list.get(position), position))
                    .setNegativeButton(getString(R.string.gallery_cancel), (dialog, id) -> dialog.cancel());
            builder.create().show();
        }
    }


    public boolean deleteFile(File file, final int position) {
        // True when the file is already gone or is a regular file that was deleted. A null file, a
        // directory or a failed delete gives false.
        boolean result = file != null && (!file.exists() || (file.isFile() && file.delete()));
        try {
            // The scan broadcast reads list.get(position), so it has to run before the row is
            // removed below.
            GalleryActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(list.get(position).toURI()))));
            GalleryActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception ex) {
            Toast.makeText(GalleryActivity.this, ex.getMessage() + " - ERROR_CODE_TBA181215", Toast.LENGTH_SHORT).show();
        }
        // The row stays while its file does.
        if (!result) {
            return false;
        }
        // Removing by index and notifying the same index keeps the adapter's positions in line
        // with the list.
        list.remove(position);
        adapter.notifyItemRemoved(position);
        update(list.size() > 0);
        return result;
    }

    @Override
    protected void onPause() {
        // Cleared on pause, so openWarning never animates on an activity that has left the
        // foreground.
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only if it still points here, since a newer gallery may have
        // replaced it.
        if (SingletonHelper.getInstance().activityGallery == this) {
            SingletonHelper.getInstance().activityGallery = null;
        }
        super.onDestroy();
    }

    public void onDelete(View view) {
        // Flips the adapter's delete mode and redraws every row to reflect it.
        adapter.deleteMode= !adapter.deleteMode;
        adapter.notifyDataSetChanged();
    }
}
