/*
 * Starts StarCalliEditTextGujActivity for a result under the same request code 100 as the other
 * text-entry button, so the activity's result handling cannot tell the two apart by code. Then it
 * dismisses the dialog.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class EditTextGujClickListener implements View.OnClickListener {
	EditTextGujClickListener(StarCalliTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
	
    public void onClick(View view) {
        Intent editIntent = new Intent(this.activity, StarCalliEditTextGujActivity.class);
        this.activity.startActivityForResult(editIntent, 100);
        this.dialog.dismiss();
    }

    final StarCalliTextActivity activity;
	private final Dialog dialog;
}
