/*
 * Animation listener that sets the given view to GONE once an animation ends, so it also gives up
 * its layout space. Start and repeat do nothing.
 */
package appo.calligraphyart.calligraphylogo;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the keyboard holder when its slide-out ends.
 */
class BackAnimationListener implements Animation.AnimationListener {
    final View holder;

    BackAnimationListener(View holder) {
        this.holder = holder;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Runs only after the last frame, so the view stays visible for the whole slide.
        this.holder.setVisibility(View.GONE);
    }
}
