package live.face.beauty.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class HandCropView extends View {

    public interface HandleCrop {
        void allowCrop();
    }

    public HandCropView(Context context, Bitmap bitmap, HandleCrop handleCrop) {
        super(context);
    }

    public Bitmap getResultBitmap(boolean isCrop, int alpha) {
        return null;
    }

    public void resetView() {
    }
}
