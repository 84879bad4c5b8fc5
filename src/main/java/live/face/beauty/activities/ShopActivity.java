package live.face.beauty.activities;

import androidx.appcompat.app.AppCompatActivity;

public class ShopActivity extends AppCompatActivity {
    public static ShopActivity singleton;
}
