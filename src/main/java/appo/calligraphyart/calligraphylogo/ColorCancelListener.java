/*
 * Negative-button handler for a colour dialog. The dialog closes on the click by itself, and no
 * colour is applied.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

/**
 * Dialog button listener whose click does nothing here.
 */
final class ColorCancelListener implements DialogInterface.OnClickListener {
    ColorCancelListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
final StarCalliTextActivity activity;
}
