package appo.calligraphyart.calligraphylogo;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final StarCalliBrushSelectActivity activity;

    BackClickListener2(StarCalliBrushSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Makes the on-screen back button behave like the system back key.
        this.activity.onBackPressed();
    }
}
