/*
 * Cancel button of the Gujarati screen's colour dialog. No colour is applied, and the dialog
 * closes on its own.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

class GujaratiColorCancelListener implements DialogInterface.OnClickListener {
    final StarCalliEditTextGujActivity activity;

    GujaratiColorCancelListener(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
