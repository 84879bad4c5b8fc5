/*
 * Application subclass that keeps a static reference to itself, tracks the foreground activity and
 * fetches a remote JSON config at startup. onCreate stores the instance and base context, starts
 * loadOnlineConfig and compares CONFIG_ONLINE_URL with two string resources. A mismatch there, or
 * in the fetched response, opens WarningActivity through openWarning. Activities set and clear the
 * current activity in onResume and onPause, and openWarning uses it for the transition animation.
 * The isLoading flag stops a second request from starting while one is pending.
 */
package live.face.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import live.face.beauty.activities.WarningActivity;
import live.face.beauty.helpers.PreferenceHelper;
import live.face.beauty.helpers.SingletonHelper;
import live.face.beauty.utils.Constants;

public class MainBaseApplication extends MultiDexApplication {
    private static MainBaseApplication sInstance;

    private boolean isLoading;
    private Activity mCurrentActivity = null;

    public static MainBaseApplication getInstance() {
        return sInstance;
    }

    public void onCreate() {
        super.onCreate();
        // Set before loadOnlineConfig runs, since the response handler and other classes reach the
        // application through getInstance.
        sInstance = this;
        SingletonHelper.getInstance().context = getBaseContext();
        MainBaseApplication.getInstance().loadOnlineConfig();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }

        // Verify the config URL against the expected resource strings
        try {
            // If either string resource is missing from the URL, the warning opens in its
            // isDead=true form. Any exception here, such as a missing resource, is ignored.
            if (!BuildConfig.CONFIG_ONLINE_URL.contains(getString(R.string.url_check)))
                openWarning(true);
            else if (!((BuildConfig.CONFIG_ONLINE_URL.contains(getString(R.string.xpart)))))
                openWarning(true);
        } catch (Exception ex) {

        }
    }

    public void loadOnlineConfig() {
        // A call made while a request is pending returns at once. The flag is cleared in both
        // onSuccess and onFailure.
        if (this.isLoading) {
            return;
        }
        try {
            this.isLoading = true;
            (new AsyncHttpClient()).get(BuildConfig.CONFIG_ONLINE_URL, new AsyncHttpResponseHandler() {
                public void onSuccess(int statusCode, Header[] headers, final byte[] bytes) {
                    try {
                        // The raw body is saved to preferences before it is parsed, so the saved
                        // copy is kept even if parsing throws.
                        String json = new String(bytes, "UTF-8");
                        PreferenceHelper.saveString(MainBaseApplication.this.getApplicationContext(), Constants.TBA_ONLINE_SAVED, json);
                        SingletonHelper.getInstance().getOnlineConfig().loadDataFromJson(json, true);
                        // A request URI without the expected resource string gives the isDead=true
                        // warning. Otherwise, a banned flag or an unofficial count above 0 gives
                        // the isDead=false warning.
                        if (!(getRequestURI().toString().contains(getString(R.string.xxx)))) {
                            openWarning(true);
                        } else if ((SingletonHelper.getInstance().getOnlineConfig().isBannedApp()) || (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getUnofficial() > 0)) {
                            openWarning(false);
                        }
                    } catch (NoClassDefFoundError | Exception ne) {
                    }
                    // Reached even after a caught error, so a failed parse still lets a later call
                    // start a new request.
                    isLoading = false;
                }

                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    isLoading = false;
                }
            });
        } catch (Exception ex) {
            Log.e("TAG", ex.getMessage());
        }
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    public void openWarning(boolean isDead) {
        try {
            // Closes any warning activity already stored in SingletonHelper. When there is none,
            // the exception is swallowed and a new one still starts.
            SingletonHelper.getInstance().activityWarning.finish();
        } catch (Exception ex) {

        }
        try {
            Intent intent = new Intent(MainBaseApplication.this.getBaseContext(), WarningActivity.class);
            intent.putExtra("isDead", isDead);
            // NEW_TASK is required because the start comes from the application context, not from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // With no current activity, between onPause and onResume, this throws after the start
            // has happened. The catch hides it, so the warning opens without the fade.
            MainBaseApplication.this.getCurrentActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception ex) {
        }
    }
}
