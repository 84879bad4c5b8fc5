/*
 * Saves a bitmap to a file on a background thread, through BitmapWriter, and reports the outcome
 * on the main thread. An optional loading view is shown while it works. On success the output path
 * goes to the HandleResult, or to the media scanner when no handler is given. On failure it calls
 * onFail, or shows a toast when no handler is given.
 */
package live.face.beauty.async;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import live.face.beauty.interfaces.HandleResult;

public class BitmapWriteAsyncTask extends BitmapWriter implements DialogInterface.OnCancelListener {

    private Activity mActivity;
    private String mOutputURL;
    private String mOutputName;
    private HandleResult mHandleResult;
    private View myLoadingDialog;


    /**
     * The file is what gets written; outputURL is only reported afterwards, so callers must pass
     * the same path for the Uri to point at the saved image.
     */
    public BitmapWriteAsyncTask(Activity activity,
                                File file,
                                Bitmap bitmap,
                                String outputURL,
                                String outputName,
                                HandleResult handleResult) {
        super(file, bitmap);
        this.mActivity = activity;
        this.mOutputURL = outputURL;
        this.mOutputName = outputName;
        this.mHandleResult = handleResult;
    }

    @Override
    protected void onPreExecute() {
        // The loading view must be set through setMyLoadingDialog before execute for it to appear.
        super.onPreExecute();
        if(myLoadingDialog != null){
            myLoadingDialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The base call recycles the bitmap first, so no branch below may use it.
        super.onPostExecute(result);
        if(myLoadingDialog != null){
            myLoadingDialog.setVisibility(View.GONE);
        }

        if(result) {
            File newfile = new File(mOutputURL);
            if(mHandleResult != null) {
                mHandleResult.onSuccessful(Uri.fromFile(newfile));
            }else {
                MediaScannerConnection.scanFile(mActivity, new String[]{mOutputURL}, null, null);
            }
        }else{
            if(mHandleResult != null) {
                mHandleResult.onFail(null);
            }else {
                Toast.makeText(mActivity, "Oops! please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling stops the task's result: AsyncTask then runs onCancelled instead of
        // onPostExecute, so no callback or toast follows.
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    public void setMyLoadingDialog(View myLoadingDialog) {
        this.myLoadingDialog = myLoadingDialog;
    }
}
