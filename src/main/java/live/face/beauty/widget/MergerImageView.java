/*
 * Moves, zooms and turns the shown image by touch through a Matrix of its own. The first finger
 * down copies the view's current image matrix into it and switches to MATRIX scale type, so the
 * picture stays where fitting put it. Each later move applies the change against the previous
 * event's anchor, finger distance and angle, then stores the new ones. setImageBitmap goes back to
 * fitting, and getCloneBitmap reads only the rotation back out of the shown matrix.
 */
package live.face.beauty.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a cut result. One finger moves it, two fingers move and zoom it, and from
 * rotateTouchCount fingers on it also turns.
 */
public class MergerImageView extends ImageView {

    private Matrix matrix = new Matrix();
    private int rotateTouchCount = 2;
    /**
     * Finger count of the previous event, or 0 after a finger went down or up, so that the next
     * move only records a new baseline.
     */
    private int lastCount;
    private float lastX, lastY, lastDistance, lastAngle;

    public MergerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotateTouchCount(int count) {
        rotateTouchCount = count;
    }

    /**
     * A new image is shown fitted again.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        setScaleType(ScaleType.FIT_CENTER);
        super.setImageBitmap(bm);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        int count = event.getPointerCount();
        // The anchor is the first finger, or the point midway between the first two: fingers at
        // (100,100) and (300,100) give anchor (200,100), distance 200 and angle 0. A third finger
        // changes none of these.
        float x = event.getX(0), y = event.getY(0), distance = 0, angle = 0;
        if (count > 1) {
            float dx = event.getX(1) - x, dy = event.getY(1) - y;
            x += dx / 2;
            y += dy / 2;
            distance = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
                break;
            case MotionEvent.ACTION_MOVE:
                // A change in the number of fingers only takes the new starting point.
                if (count == lastCount) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    if (count > 1 && lastDistance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
                        if (count >= rotateTouchCount) {
                            matrix.postRotate(angle - lastAngle, x, y);
                        }
                    }
                    setImageMatrix(matrix);
                }
                break;
        }
        int action = event.getActionMasked();
        lastCount = action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }

    /**
     * A copy of the image at its own size, turned as it is shown. The copy is the caller's, so
     * saving it (which recycles it) leaves the shown image intact.
     */
    public Bitmap getCloneBitmap() {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        Matrix rotate = new Matrix();
        // MSCALE_X and MSKEW_Y hold s·cos θ and s·sin θ, so atan2 gives θ whatever the zoom s is:
        // a quarter turn at double size reads 0 and 2, which gives 90 degrees. Zoom and offset are
        // left out, so the copy keeps the bitmap's own size.
        rotate.setRotate((float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])));
        Bitmap clone = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        return clone == bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : clone;
    }
}
