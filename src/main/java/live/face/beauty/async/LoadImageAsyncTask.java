/*
 * Decodes an image from a Uri on a background thread and shows it in one or two ImageViews, each
 * with its own scale type. A progress dialog is built in the constructor and shown while decoding.
 * It is dismissed once a result arrives. A null bitmap leaves both views unchanged and reports
 * nothing.
 */
package live.face.beauty.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import live.face.beauty.helpers.BitmapHelper;

public class LoadImageAsyncTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener{

    private Activity mActivity;
    private ProgressDialog myLoadingDialog;
    private Uri mUri;
    private ImageView mImageView1;
    private ImageView mImageView2;
    private ScaleType mScaleType1;
    private ScaleType mScaleType2;

    /**
     * The single-view form copies mScaleType1 into mScaleType2 and leaves mImageView2 null, so
     * only the first view is updated.
     */
    public LoadImageAsyncTask(Activity activity, Uri uri, ImageView mImageView1, ScaleType mScaleType1) {
        this.mActivity = activity;
        this.mUri = uri;
        this.mImageView1 = mImageView1;
        this.mImageView2 = null;
        this.mScaleType1 = mScaleType1;
        this.mScaleType2 = mScaleType1;
        // The dialog is built at construction, so the task must be created where a dialog can be
        // made for this Activity.
        myLoadingDialog = new ProgressDialog(this.mActivity);
        myLoadingDialog.setTitle("Loading");
        myLoadingDialog.setMessage("Wait while loading...");
    }

    /**
     * Either view may be null; onPostExecute checks each one separately.
     */
    public LoadImageAsyncTask(Activity activity, Uri uri, ImageView mImageView1, ImageView mImageView2,
                              ScaleType mScaleType1, ScaleType mScaleType2) {
        this.mActivity = activity;
        this.mUri = uri;
        this.mImageView1 = mImageView1;
        this.mImageView2 = mImageView2;
        this.mScaleType1 = mScaleType1;
        this.mScaleType2 = mScaleType2;
        myLoadingDialog = new ProgressDialog(this.mActivity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        myLoadingDialog.show();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return BitmapHelper.getBitmapFromUri(mActivity, mUri);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        myLoadingDialog.dismiss();
        if(bitmap != null){
            if (mImageView1 != null) {
                mImageView1.setScaleType(mScaleType1);
                // Both views receive the same Bitmap instance, so a change to it shows in both.
                mImageView1.setImageBitmap(bitmap);
            }
            if (mImageView2 != null) {
                mImageView2.setScaleType(mScaleType2);
                mImageView2.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelled tasks skip onPostExecute, so neither view is updated.
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
