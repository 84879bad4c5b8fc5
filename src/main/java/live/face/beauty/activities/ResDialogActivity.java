/*
 * Shows a dialog-sized screen for the resource pack stored in SingletonHelper.selectedResObject,
 * with its name and count, a grid of demo images and one action button. The button works in one of
 * two modes. In download mode, buttonDownload loads a rewarded video ad and shows it, and a reward
 * leads to actionDownload. That method checks storage permissions, then runs DownloadTask, which
 * fetches the zip, validates its entries, extracts it and switches the button to use mode. In use
 * mode, buttonUseRes closes the screen and hands the pack folder to SingletonHelper fields or
 * MainActivity. The fields binding, resObject, resAvailable and buttonColorView are shared by all
 * of these steps.
 */
package live.face.beauty.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.squareup.picasso.Picasso;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import live.face.beauty.R;
import live.face.beauty.databinding.ActivityResDialogBinding;
import live.face.beauty.helpers.ResourceHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.objects.ResFilterObject;
import live.face.beauty.objects.ResFrameObject;
import live.face.beauty.objects.ResObject;
import live.face.beauty.objects.ResPatternObject;
import live.face.beauty.objects.ResStickerObject;
import live.face.beauty.utils.Constants;
import live.face.beauty.widget.ButtonColorView;

/**
 * The field resAvailable holds the result of ResourceHelper.checkResourceAvailable. A value of 1
 * shows the pack from disk with a USE button. Any other value shows the download button, and 0
 * picks a different title. DownloadTask reads this field again to restore the title after a failed
 * download.
 */
public class ResDialogActivity extends Activity {
    /**
     * The Binding.
     */
    ActivityResDialogBinding binding;

    /**
     * The Res object.
     */
    ResObject resObject;

    /**
     * The Res available.
     */
    int resAvailable;

    /**
     * The Layout manager.
     */
    private GridLayoutManager layoutManager;

    /**
     * The Button color view.
     */
    private ButtonColorView buttonColorView;

    /**
     * The Permission.
     */
    int PERMISSION = 1000;

    /**
     * The Rewarded video ad.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before findViewById and the binding fields below are used.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_res_dialog);

        // The full screen size in pixels is read here only to size the dialog content.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        buttonColorView = findViewById(R.id.btAction);

        // The root content is sized to three quarters of each dimension, set before the first
        // layout pass. For example, a 1080x1920 screen gives 810x1440.
        binding.rootContentView.getLayoutParams().height = (int) (height * 3f / 4f);
        binding.rootContentView.getLayoutParams().width = (int) (width * 3f / 4f);

        // The caller must set the selected pack before starting this activity. A null pack shows a
        // toast and closes the screen.
        resObject = SingletonHelper.getInstance().selectedResObject;
        if (resObject != null) {
            binding.tvName.setText(resObject.getDisplayName());
            binding.tvCount.setText(resObject.getSize() + " " + resObject.getTypeName());
            // The default adapter has no file list, so it loads demo images by URL.
            ResAdapter adapter = new ResAdapter();
            // A pack found on disk switches the grid to its local demo files and the button to
            // USE.
            resAvailable = ResourceHelper.checkResourceAvailable(this, resObject);
            if (resAvailable == 1) {   //If res available
                buttonUseRes();
                adapter = new ResAdapter(ResourceHelper.getListFileResDemo(this, resObject));
            } else {    //Not available
                buttonDownload();
            }
            // Filter packs use two columns and every other type uses three.
            int spanCount = 3;
            if (resObject instanceof ResFilterObject) {
                spanCount = 2;
            }
            layoutManager = new GridLayoutManager(this, spanCount);
            binding.recyclerViewRes.setLayoutManager(layoutManager);
            binding.recyclerViewRes.setBackgroundColor(resObject.getColor());

            // The item offset is applied on all four sides of each cell, so neighbouring cells sit
            // two offsets apart.
            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.item_offset);
            binding.recyclerViewRes.addItemDecoration(itemDecoration);
            binding.recyclerViewRes.setAdapter(adapter);
        } else {
            Toast.makeText(this, "The data content is currently unavailable!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * On close.
     *
     * @param view the view
     */
    public void onClose(View view) {
        // The close action goes through onBackPressed so it gets the same fade transition.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade animations replace the default exit animation of the finish that
        // super.onBackPressed starts.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Runs the download off the main thread. It returns null on success or an error text on
     * failure, and onPostExecute turns that into the button state.
     */
    private class DownloadTask extends AsyncTask<Void, Integer, String> {

        private Context context;
        /**
         * This is the pack passed in at construction, which shadows the activity's field of the
         * same name.
         */
        private ResObject resObject;

        /**
         * Instantiates a new Download task.
         *
         * @param context   the context
         * @param resObject the res object
         */
        public DownloadTask(Context context, ResObject resObject) {
            this.context = context;
            this.resObject = resObject;
        }

        /**
         * On pre execute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The button stops taking clicks while the download runs, so a second tap cannot start
            // another task. onPostExecute turns clicks back on.
            buttonColorView.setClickable(false);
            binding.progress.setVisibility(View.VISIBLE);
            binding.progress.setProgress(0);
        }

        @Override
        protected String doInBackground(Void... vs) {
            // The streams and connection are declared outside the try so the finally block can
            // close them on every return path.
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                // The pack's zip URL comes from resObject.getZip().
                URL url = new URL(resObject.getZip());
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();

                // The archive is saved inside the same type folder it will be extracted into. Its
                // name is the current Unix time in seconds.
                final File resFile = ResourceHelper.getResourcePath(context, resObject.getTypeName());
                final Long timeStamp = System.currentTimeMillis() / 1000;
                final String fileName = timeStamp.toString();
                final String fileZip = resFile.getPath() + "/" + fileName;
                output = new FileOutputStream(fileZip);

                // The response is copied in 4 KB chunks.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        // A cancelled task returns null. AsyncTask then calls onCancelled instead
                        // of onPostExecute, so the button stays unclickable.
                        input.close();
                        return null;
                    }
                    // The running total is a long, so total * 100 cannot overflow int. For
                    // example, 2048 bytes of 8192 publishes 25.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }

                // The archive is checked before extraction. An entry outside the folder throws,
                // and the catch below reports it before anything is unzipped.
                checkZipEntries(fileZip, resFile);
                // The whole archive is extracted into the type folder, with a third string
                // argument passed to the zip library.
                ZipArchive.unzip(fileZip, resFile.getPath(), "trends.beauty.art");
                // After extraction the zip file is removed, so only the extracted files remain.
                File f = new File(fileZip);
                if (f.exists()) {
                    f.delete();
                }

            } catch (Exception e) {
                // Any exception, including a rejected archive entry or a bad URL, becomes the
                // result string shown in the error toast.
                return e.toString();
            } finally {
                // Closing happens here so it also covers the early returns for an HTTP error or a
                // cancelled task.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            // A null result means success, and onPostExecute switches the button to USE.
            return null;
        }

        /**
         * On progress update.
         *
         * @param progress the progress
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Each value is a percentage from 0 to 100, computed in doInBackground.
            binding.progress.setProgress(progress[0]);
        }

        /**
         * On post execute.
         *
         * @param result the result
         */
        @Override
        protected void onPostExecute(String result) {
            // The button and progress bar are reset before the result is handled, so both paths
            // start from the same state.
            buttonColorView.setClickable(true);
            binding.progress.setProgress(0);
            binding.progress.setVisibility(View.GONE);
            // Success switches the button to USE. Failure keeps the download listener and gives
            // back its title, so the user can retry.
            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
                buttonColorView.setTitle(resAvailable == 0 ? "WHAT A VIDEO & UPDATE" : "WHAT A VIDEO TO GET");
            } else {
                buttonUseRes();
            }
        }
    }

    /**
     * The type Res adapter.
     */
    private class ResAdapter extends RecyclerView.Adapter<ResAdapter.ViewHolder> {

        /**
         * A null list means demo images load from remote URLs. Otherwise each cell shows one local
         * file.
         */
        private ArrayList<File> files = null;

        /**
         * Instantiates a new Res adapter.
         */
        public ResAdapter() {
        }

        /**
         * Instantiates a new Res adapter.
         *
         * @param files the files
         */
        public ResAdapter(ArrayList<File> files) {
            this.files = files;
        }

        /**
         * On create view holder view holder.
         *
         * @param parent   the parent
         * @param viewType the view type
         * @return the view holder
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Create a new view.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_res, parent, false);
            // The view is inflated without attaching it, because RecyclerView attaches it itself.
            return new ViewHolder(v);
        }

        /**
         * On bind view holder.
         *
         * @param holder   the holder
         * @param position the position
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Remote demo URLs are the pack's demo prefix plus a 1-based index. For example,
            // position 0 loads getDemo() + "1".
            if (files == null) {
                final String uri = resObject.getDemo() + (position + 1);
                Picasso.with(ResDialogActivity.this)
                        .load(uri)
                        .error(R.mipmap.ic_empty_photo)
                        .into(holder.ivDemo);
            } else {
                // Local files come from ResourceHelper.getListFileResDemo and are indexed directly
                // by position.
                Picasso.with(ResDialogActivity.this)
                        .load(files.get(position))
                        .error(R.mipmap.ic_empty_photo)
                        .into(holder.ivDemo);
            }
        }

        /**
         * Get item count int.
         *
         * @return the int
         */
        @Override
        public int getItemCount() {
            // The pack's size without a file list, else the demo files that are on disk.
            return files == null ? resObject.getSize() : files.size();
        }

        /**
         * The type View holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * The Iv demo.
             */
            public ImageView ivDemo;

            /**
             * Instantiates a new View holder.
             *
             * @param itemView the itemView
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ivDemo = itemView.findViewById(R.id.ivDemo);
                // Sticker previews are fitted whole inside the cell instead of using the layout's
                // scale type.
                if ((resObject != null) && resObject.getTypeName()
                        .equals(ResStickerObject.getTypeNameStatic())) {
                    ivDemo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }
    }

    /**
     * Check and request permissions boolean.
     *
     * @return the boolean
     */
    private boolean checkAndRequestPermissions() {
        // Both storage permissions are checked, and only the missing ones are requested.
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The request runs asynchronously and this method returns false. The answer arrives in
            // onRequestPermissionsResult, which clicks the button again to restart the flow.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION);
            return false;
        }
        // True means both permissions are already granted and the caller can continue at once.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handled only for this class's request code.
        if (requestCode == PERMISSION && permissions.length > 0) {
            // Only the first requested permission is checked. On grant, the button's current
            // listener runs again. An interrupted request, with no permissions, does nothing.
            if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted
                buttonColorView.performClick();
            } else {
                // Permission denied
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Item offset decoration.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        /**
         * This pixel offset is applied equally to the left, top, right and bottom of every item.
         */
        private int mItemOffset;

        /**
         * Instantiates a new Item offset decoration.
         *
         * @param itemOffset the item offset
         */
        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Instantiates a new Item offset decoration.
         *
         * @param context      the context
         * @param itemOffsetId the item offset id
         */
        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            // The dimension resource is converted to whole pixels for the current screen density.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every side gets the same offset. An 8 px offset gives 16 px between cells and 8 px
            // at the grid edges.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    /**
     * Makes sure every entry of the archive extracts inside the destination folder.
     *
     * @param zipPath the archive path
     * @param destDir the destination folder
     * @throws IOException if the archive cannot be read or an entry lies outside the folder
     */
    private void checkZipEntries(String zipPath, File destDir) throws IOException {
        // Canonical paths resolve "..", "." and links, so the comparison below sees the real
        // location of each entry.
        String base = destDir.getCanonicalPath();
        // A trailing separator stops a sibling folder from matching. For example, base /a/res must
        // not accept /a/res2/x.
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // An entry is resolved against the destination folder. For example, "../x.png"
                // resolves to the parent folder and fails the test below.
                String target = new File(destDir, entry.getName()).getCanonicalPath();
                // An entry that resolves to the folder itself is allowed. Everything else must lie
                // below it.
                if (!target.equals(base) && !target.startsWith(basePrefix)) {
                    throw new IOException("Invalid entry in archive: " + entry.getName());
                }
            }
        } finally {
            // The archive is closed in finally so it is released even when an entry is rejected.
            zip.close();
        }
    }

    /**
     * Action download.
     */
    private void actionDownload() {
        // Without both permissions the download waits. After a grant, the button's current
        // listener runs again.
        if (!checkAndRequestPermissions()) {
            return;
        }

        // The title shows progress until onPostExecute sets USE or restores the download title.
        buttonColorView.setTitle("DOWNLOADING..");
        new DownloadTask(this, resObject).execute();
    }

    /**
     * Button download.
     */
    public void buttonDownload() {
        // A fresh ad load starts on each call, including when the ad was closed without a reward.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.loadAd(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRewardedVideoAdMob(),
                new AdRequest.Builder().addTestDevice(Constants.AD_TEST_DEVICE).build());
        // A value of 0 from the availability check gets the update title, and any other value gets
        // the get title.
        if (resAvailable == 0) {
            buttonColorView.setTitle("WHAT A VIDEO & UPDATE");
        } else {
            buttonColorView.setTitle("WHAT A VIDEO TO GET");
        }

        // If the ad is not loaded yet, the listener waits 3000 ms once. If it is still not ready,
        // the download starts without an ad.
        buttonColorView.setOnClickListener(view -> {
            if (mRewardedVideoAd == null || !mRewardedVideoAd.isLoaded()) {
                buttonColorView.setTitle("LOADING..");
                // The Handler is created on the main thread, so the delayed check runs there too.
                new Handler().postDelayed(() -> {
                    if (mRewardedVideoAd == null || !mRewardedVideoAd.isLoaded()) {
                        actionDownload();
                    } else {
                        // The listener is attached right before show, so onRewarded can start the
                        // download.
                        mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
                        mRewardedVideoAd.show();
                    }
                }, 3000);
            } else {
                mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
                mRewardedVideoAd.show();
            }
        });
    }

    /**
     * Button use res.
     */
    private void buttonUseRes() {
        // The button now opens the downloaded pack instead of downloading it.
        buttonColorView.setTitle("USE");
        // Calling finish only schedules the close, so the rest of this listener still runs.
        buttonColorView.setOnClickListener(view -> {
            finish();
            // The pack type decides where its folder goes. Each isShop flag picks between leaving
            // the path in SingletonHelper and calling MainActivity directly.
            if (resObject.getTypeName().equals(ResStickerObject.getTypeNameStatic())) {
                if (SingletonHelper.getInstance().isShopStickerAction) {
                    // The sticker mode gets only "/" plus the folder name, while the other types
                    // store the full path.
                    SingletonHelper.getInstance().stickerMode = "/" + ResourceHelper.getResourcePath(ResDialogActivity.this, resObject).getName();
                } else {
                    try {
                        // The instanceof test also fails on null, so MainActivity is called only
                        // when it is the stored activity.
                        if (SingletonHelper.getInstance().activityMain instanceof MainActivity) {
                            ((MainActivity) SingletonHelper.getInstance().activityMain).stickerEditor(ResourceHelper.getResourcePath(ResDialogActivity.this, resObject).getPath());
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (resObject.getTypeName().equals(ResFilterObject.getTypeNameStatic())) {
                if (SingletonHelper.getInstance().isShopFilterAction) {
                    SingletonHelper.getInstance().filterMode = ResourceHelper.getResourcePath(ResDialogActivity.this, resObject).getPath();
                } else {
                    try {
                        if (SingletonHelper.getInstance().activityMain instanceof MainActivity) {
                            ((MainActivity) SingletonHelper.getInstance().activityMain).filterEditor(ResourceHelper.getResourcePath(ResDialogActivity.this, resObject).getPath());
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (resObject.getTypeName().equals(ResFrameObject.getTypeNameStatic())) {
                if (SingletonHelper.getInstance().isShopFrameAction) {
                    SingletonHelper.getInstance().frameMode = ResourceHelper.getResourcePath(ResDialogActivity.this, resObject).getPath();
                } else {
                    try {
                        // In this frame branch the flag is set and the path stored before
                        // openFrames(-1) runs, so the frame screen finds both already in place.
                        SingletonHelper.getInstance().isShopFrameAction = true;
                        SingletonHelper.getInstance().frameMode = ResourceHelper.getResourcePath(ResDialogActivity.this, resObject).getPath();
                        if (SingletonHelper.getInstance().activityMain instanceof MainActivity) {
                            ((MainActivity) SingletonHelper.getInstance().activityMain).openFrames(-1);
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (resObject.getTypeName().equals(ResPatternObject.getTypeNameStatic())) {
                if (SingletonHelper.getInstance().isShopPatternAction) {
                    SingletonHelper.getInstance().patternMode = ResourceHelper.getResourcePath(ResDialogActivity.this, resObject).getPath();
                } else {
                    try {
                        // The pattern path and both pattern flags are set before collage() runs,
                        // so that screen sees them already set.
                        SingletonHelper.getInstance().patternMode = ResourceHelper.getResourcePath(ResDialogActivity.this, resObject).getPath();
                        SingletonHelper.getInstance().isShopPatternAction = true;
                        SingletonHelper.getInstance().isShopPatternActionHome = true;
                        if (SingletonHelper.getInstance().activityMain instanceof MainActivity) {
                            ((MainActivity) SingletonHelper.getInstance().activityMain).collage();
                        }
                    } catch (Exception e) {

                    }
                }
            }
            try {
                // The shop screen is closed too. Any exception, including the one a null singleton
                // throws, is ignored.
                ShopActivity.singleton.finish();
            } catch (Exception e) {
            }
        });
    }

    /**
     * One listener instance is shared by every show. Its rewarded flag is never reset, so after
     * one reward it stays true.
     */
    private RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
        private boolean rewarded = false;

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        /**
         * The On rewarded video ad closed.
         */
        @Override
        public void onRewardedVideoAdClosed() {
            // closed without a reward: offer the video again
            if (!rewarded) {
                // buttonDownload loads a new ad and resets the button's title and listener.
                buttonDownload();
            }
        }

        /**
         * The On rewarded video ad opened.
         */
        @Override
        public void onRewardedVideoAdOpened() {
        }

        /**
         * The On rewarded video ad failed to load.
         *
         * @param errorCode the error code
         */
        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
        }

        /**
         * The On rewarded video ad loaded.
         */
        @Override
        public void onRewardedVideoAdLoaded() {
        }

        /**
         * The On rewarded video ad rewarded.
         *
         * @param reward the reward
         */
        @Override
        public void onRewarded(RewardItem reward) {
            // The flag is set first, so a later onRewardedVideoAdClosed does not offer the video
            // again.
            rewarded = true;
            // The reward starts the download, which first goes through the permission check.
            actionDownload();
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewardedVideoCompleted() {
        }
    };
}
