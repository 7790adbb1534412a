/*
 * Forwards a GestureDetector's down and scroll events to the vignette view's handlers and turns
 * down every other gesture. Fling, single tap and double tap return false, and long press does
 * nothing.
 */
package appo.calligraphyart.calligraphylogo;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VignetteGestureListener extends GestureDetector.SimpleOnGestureListener {
    final StarCalligraphyImageViewVignette vignette;

    VignetteGestureListener(StarCalligraphyImageViewVignette vignette) {
        this.vignette = vignette;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The handler's result is returned unchanged, so handleDown decides whether the detector
        // reports the down event as consumed.
        return this.vignette.handleDown(event);
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        return this.vignette.handleScroll(event1, event2, distanceX, distanceY);
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }
}
