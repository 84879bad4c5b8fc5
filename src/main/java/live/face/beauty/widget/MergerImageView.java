package live.face.beauty.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MergerImageView extends ImageView {

    public MergerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotateTouchCount(int count) {
    }

    public Bitmap getCloneBitmap() {
        return null;
    }
}
