/*
 * Contract for detectors that turn MotionEvents into gesture callbacks on a set listener.
 */
package live.face.beauty.libs.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
