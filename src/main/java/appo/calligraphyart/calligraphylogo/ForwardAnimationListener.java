/*
 * Animation listener that sets the given view to VISIBLE when an animation ends. Start and repeat
 * do nothing.
 */
package appo.calligraphyart.calligraphylogo;

import android.view.View;
import android.view.animation.Animation;

/**
 * Leaves the keyboard holder shown when its slide-in ends.
 */
class ForwardAnimationListener implements Animation.AnimationListener {
    final View holder;

    ForwardAnimationListener(View holder) {
        this.holder = holder;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // BackAnimationListener sets GONE on the same kind of holder, so the animation that
        // finishes last decides whether it shows.
        this.holder.setVisibility(View.VISIBLE);
    }
}
