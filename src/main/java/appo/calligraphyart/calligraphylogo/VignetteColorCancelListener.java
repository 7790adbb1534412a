/*
 * Holds the vignette activity and handles a dialog button click with no action of its own. The
 * stored activity field is not read here.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

class VignetteColorCancelListener implements DialogInterface.OnClickListener {
    final StarCalliVignateActivity activity;

    VignetteColorCancelListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    /**
     * Pressing the button does nothing beyond the dialog's own handling.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
