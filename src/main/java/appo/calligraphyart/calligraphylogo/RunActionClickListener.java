package appo.calligraphyart.calligraphylogo;

import android.view.View;

/**
 * Forwards the click to the activity's showColorPicker.
 */
final class RunActionClickListener implements View.OnClickListener {
    RunActionClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showColorPicker();
    }
final StarCalliTextActivity activity;
}
