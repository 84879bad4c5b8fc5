package live.face.beauty.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.helpers.FileManagerHelper;
import live.face.beauty.helpers.SingletonHelper;

/**
 * The activity class that corresponds to the start screen of the application.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the splash screen moves on.
     */
    private static int SA_SPLASH_TIME = 3069;
    /**
     * Called to initialize or reinitialize the activity
     *
     * @param savedInstanceState Activity information saved by the phone
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering as the current activity pairs with the reset in onPause, so the delayed
        // check below sees whichever screen came to the front.
        MainBaseApplication.getInstance().setCurrentActivity(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        try {
            File tempFile = FileManagerHelper.getTempFile();
            if (tempFile.exists()) {
                tempFile.delete();
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception unused) {

        }

        // Go on to the main screen after the splash delay, unless the warning screen is showing
        Handler handler = new Handler();
        // When the warning screen is in front, the splash only flags isPendingMain and finishes
        // without starting MainActivity.
        handler.postDelayed(() -> {
            if(MainBaseApplication.getInstance().getCurrentActivity() instanceof WarningActivity)
            {
                SingletonHelper.getInstance().activityWarning.isPendingMain = true;
                finish();
            }else{
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, SA_SPLASH_TIME);
    }

    /**
     * Back is ignored so the splash cannot close before the delayed switch runs.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Called when leaving the activity
     */
    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }
}
