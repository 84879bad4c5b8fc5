package live.face.beauty.activities;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

public class MirrorImageActivity extends AppCompatActivity {

    public void onResultTextBitmap(Bitmap bitmap) {
    }
}
