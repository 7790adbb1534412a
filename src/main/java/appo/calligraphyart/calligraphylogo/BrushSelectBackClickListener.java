/*
 * Click listener for the brush screen's back button. It holds that activity so the click can call
 * into it, and keeps no other state.
 */
package appo.calligraphyart.calligraphylogo;

import android.view.View;

class BrushSelectBackClickListener implements View.OnClickListener {
    final StarCalliBrushSelectActivity activity;

    BrushSelectBackClickListener(StarCalliBrushSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Makes the on-screen back button behave like the system back key.
        this.activity.onBackPressed();
    }
}
