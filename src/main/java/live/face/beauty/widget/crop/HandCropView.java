/*
 * Draws a bitmap scaled and centred in the view and records a finger-traced outline over it.
 * onSizeChanged builds the photo-to-view matrix and its inverse. Touches go through the inverse
 * into photo pixels before they are added to path, and onDraw maps path back through matrix for
 * the dashed line. An outline counts only once the finger lifts with enough points, which sets
 * isClosed and calls HandleCrop. getResultBitmap then masks the full-size photo with it.
 */
package live.face.beauty.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import live.face.beauty.helpers.AndroidHelper;
import live.face.beauty.helpers.BitmapHelper;

/**
 * Shows the photo fitted to the view and lets the user trace an outline on it with a finger.
 * The outline is kept in the photo's own coordinates.
 */
public class HandCropView extends View {

    public interface HandleCrop {
        void allowCrop();
    }

    private Bitmap bitmap;
    private HandleCrop handleCrop;
    private Matrix matrix = new Matrix();
    private Matrix inverse = new Matrix();
    private Path path = new Path();
    /**
     * Scratch path refilled on each draw with the outline in view pixels, so that path itself
     * stays in photo pixels.
     */
    private Path drawPath = new Path();
    private Paint paintLine;
    private int pointCount;
    private boolean isClosed;

    public HandCropView(Context context, Bitmap bitmap, HandleCrop handleCrop) {
        super(context);
        this.bitmap = bitmap;
        this.handleCrop = handleCrop;
        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setColor(Color.WHITE);
        paintLine.setStrokeWidth(AndroidHelper.convertDpToPixel(2, context));
        paintLine.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 2000 by 1000 photo in a 1000 by 1000 view is scaled by 0.5 and moved 250 down, so the
        // inverse sends a touch at (500,500) to photo pixel (1000,500).
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, matrix, null);
        path.transform(matrix, drawPath);
        canvas.drawPath(drawPath, paintLine);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a new outline.
                resetView();
                path.moveTo(point[0], point[1]);
                pointCount = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the newest sample of each move event becomes a straight segment.
                path.lineTo(point[0], point[1]);
                pointCount++;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger closes the outline. Fewer than three points enclose nothing.
                if (pointCount > 2) {
                    path.close();
                    isClosed = true;
                    handleCrop.allowCrop();
                } else {
                    resetView();
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * The pixels inside the outline, the rest transparent; without an outline the whole photo.
     * alpha (0 to 100) softens the edge by blurring the mask. isCrop trims the result to what is
     * left, otherwise it keeps the photo's size.
     */
    public Bitmap getResultBitmap(boolean isCrop, int alpha) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (isClosed) {
            // The blur radius grows with the photo's longer side: alpha 50 on a 4000 by 3000 photo
            // gives 100 pixels, and alpha 0 gives none.
            float radius = alpha * Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2000f;
            if (radius > 0) {
                paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            }
            // The outline is filled in opaque black as a mask. SRC_IN then keeps photo pixels only
            // where the mask has alpha, scaled by it, so a blurred edge fades out.
            canvas.drawPath(path, paint);
            paint.setMaskFilter(null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        // Without a closed outline the paint has no transfer mode, and the whole photo is copied.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return isCrop ? BitmapHelper.CropBitmapTransparency(result) : result;
    }

    public void resetView() {
        path.reset();
        pointCount = 0;
        isClosed = false;
        invalidate();
    }
}
