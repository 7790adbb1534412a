/*
 * Negative-button handler for the edit screen's colour picker. Nothing is applied, so the text
 * keeps its colour while the dialog closes.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

class EditTextColorCancelListener implements DialogInterface.OnClickListener {
    final StarCalliEditTextActivity activity;

    EditTextColorCancelListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
