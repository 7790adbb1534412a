/*
 * Holds the text screen only so a button click can reach it. No view or other state is passed
 * along.
 */
package appo.calligraphyart.calligraphylogo;

import android.view.View;

/**
 * Forwards the click to the activity's showColorPicker.
 */
final class ShowColorPickerClickListener implements View.OnClickListener {
    ShowColorPickerClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showColorPicker();
    }
final StarCalliTextActivity activity;
}
