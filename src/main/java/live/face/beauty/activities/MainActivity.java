package live.face.beauty.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import live.face.beauty.MainBaseApplication;
import live.face.beauty.R;
import live.face.beauty.databinding.ActivityMainBinding;
import live.face.beauty.helpers.SingletonHelper;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHelper.getInstance().activityMain = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    public void collage() {
    }

    public void openFrames(int index) {
    }

    public void stickerEditor(String packPath) {
    }

    public void filterEditor(String packPath) {
    }

    public void backToHome() {
    }
}
