/*
 * Asks the user to confirm deleting a tag, using a light-themed alert whose Yes and No buttons
 * both report to a single DeleteTagDialogListener.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class DeleteTagClickListener implements View.OnClickListener {
    final StarCalliVignateActivity activity;

    DeleteTagClickListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked delete button is passed along, so the dialog listener receives it as its
        // anchor view.
        DialogInterface.OnClickListener dialogClickListener = new DeleteTagDialogListener(this, view);
        new AlertDialog.Builder(this.activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setMessage("Delete this TAG?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
    }
}
