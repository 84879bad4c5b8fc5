/*
 * Shows a full-screen notice that registers itself in SingletonHelper when created and may refuse
 * to close on back. Back does nothing when the screen was launched with the "isDead" extra set, or
 * when the url_check string resource is not contained in a fixed URL literal. Otherwise it closes
 * with a fade and, if isPendingMain was set, launches MainActivity.
 */
package live.face.beauty.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.helpers.PlayStoresHelper;
import live.face.beauty.helpers.SingletonHelper;

public class WarningActivity extends Activity {
    private boolean isDead;
    /**
     * Set from outside through the SingletonHelper reference. It is read and cleared on back, so
     * MainActivity starts once per setting.
     */
    public boolean isPendingMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHelper.getInstance().activityWarning = this;
        // A missing extra reads as false, so back is allowed by default.
        isDead = getIntent().getBooleanExtra("isDead", false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_warning);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onBackPressed() {
        if (isDead){
            return;
        }
        String checkUrl = getString(R.string.url_check);
        if (!"https://config.example/livefb.json".contains(checkUrl)) {
            return;
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        if (SingletonHelper.getInstance().activityWarning.isPendingMain) {
            SingletonHelper.getInstance().activityWarning.isPendingMain = false;
            startActivity(new Intent(WarningActivity.this, MainActivity.class));
        }

    }

    /**
     * Hands a fixed query to PlayStoresHelper.openPlayStore; the View argument is not used.
     */
    public void openDevPage(View v){
        PlayStoresHelper.openPlayStore(this, "Live+Face+Beauty");
    }
}
