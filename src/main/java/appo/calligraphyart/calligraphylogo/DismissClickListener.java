package appo.calligraphyart.calligraphylogo;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that closes the dialog it was built with; a tap does nothing else.
 */
class DismissClickListener implements View.OnClickListener {
    final StarCalliTextActivity activity;
    private final Dialog dialog;

    DismissClickListener(StarCalliTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
