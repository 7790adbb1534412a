/*
 * Handles the answer to the delete-tag dialog. Yes removes the activity's current rootView from
 * the image frame and clears tagAdd, while No and any other button do nothing.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;
import android.view.View;

class DeleteTagDialogListener implements DialogInterface.OnClickListener {
    /**
     * Reaches the activity through the click listener that built this dialog.
     */
    final DeleteTagClickListener deleteListener;
    private final View anchorView;

    DeleteTagDialogListener(DeleteTagClickListener deleteListener, View anchorView) {
        this.deleteListener = deleteListener;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // The fall-through into the empty cases has no effect.
            case DialogInterface.BUTTON_POSITIVE:
                this.deleteListener.activity.frm_img.removeView(this.deleteListener.activity.rootView);
                this.deleteListener.activity.tagAdd = false;
            case DialogInterface.BUTTON_NEGATIVE:
            default:
        }
    }
}
