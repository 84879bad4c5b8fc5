/*
 * Loads a bitmap off the main thread while a progress dialog is shown. A Uri source takes
 * priority. Otherwise the url string is read over the network when it contains "http", or as an
 * asset path when it does not. The result goes to HandleResult: onSuccessful with the bitmap, or
 * onFail(null) when none was decoded. Cancellation also ends in onFail.
 */
package live.face.beauty.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import live.face.beauty.helpers.BitmapHelper;
import live.face.beauty.interfaces.HandleResult;

public class DownloadBitmapAsyncTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener {

    private Activity context;
    private Uri uri;
    private String url;
    private HandleResult handleResult;
    private ProgressDialog myLoadingDialog;

    /**
     * Exactly one of uri and url is set, and uri decides the branch in doInBackground.
     */
    public DownloadBitmapAsyncTask(Activity context, Uri uri, HandleResult handleResult) {
        this.context = context;
        this.url = null;
        this.uri = uri;
        this.handleResult = handleResult;
    }

    public DownloadBitmapAsyncTask(Activity context, String url, HandleResult handleResult) {
        this.context = context;
        this.url = url;
        this.uri = null;
        this.handleResult = handleResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        myLoadingDialog = new ProgressDialog(context);
        myLoadingDialog.setTitle("Loading");
        myLoadingDialog.setMessage("Wait while loading...");
        myLoadingDialog.show();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        if (uri != null) {
            return BitmapHelper.getBitmapFromUri(context, uri);
        } else {
            if (url.toLowerCase().contains("http")) {

                try {
                    URLConnection connection = new URL(url).openConnection();
                    // try-with-resources closes the stream even when decoding throws; decodeStream
                    // returns null for data it cannot decode, which ends in onFail.
                    try (InputStream input = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(input);
                    }
                } catch (Exception e) {
                    return null;
                }
            } else {
                return BitmapHelper.getBitmapFromAsset(context, url);
            }

        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The dialog made in onPreExecute always exists here, since that step runs before this
        // one.
        myLoadingDialog.dismiss();

        if (bitmap == null) {
            // handleResult must not be null in this method; only onCancelled checks it.
            handleResult.onFail(null);
        } else {
            handleResult.onSuccessful(bitmap);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        // AsyncTask runs either this or onPostExecute, never both, so the handler hears exactly
        // one outcome.
        if (handleResult != null) handleResult.onFail(null);
        super.onCancelled();
    }
}
