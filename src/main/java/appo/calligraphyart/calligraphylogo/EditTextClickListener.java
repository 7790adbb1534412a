/*
 * Starts the text-entry screen for a result under request code 100, then dismisses the dialog
 * holding the button, so the result reaches the text activity after the dialog is gone.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class EditTextClickListener implements View.OnClickListener {
    EditTextClickListener(StarCalliTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Intent editIntent = new Intent(this.activity, StarCalliEditTextActivity.class);
        this.activity.startActivityForResult(editIntent, 100);
        this.dialog.dismiss();
    }
  final StarCalliTextActivity activity;
  private final Dialog dialog;
}
