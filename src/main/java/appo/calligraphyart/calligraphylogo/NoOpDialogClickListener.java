package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

/**
 * Dialog button listener whose click does nothing here.
 */
final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    NoOpDialogClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
final StarCalliTextActivity activity;
}
