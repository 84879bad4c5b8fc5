package live.face.beauty.activities;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

public class EditorActivity extends AppCompatActivity {

    public void onResultTextBitmap(Bitmap bitmap) {
    }
}
