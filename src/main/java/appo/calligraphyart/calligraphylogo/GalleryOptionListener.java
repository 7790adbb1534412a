/*
 * Gallery choice in the picture source dialog: opens the picker over external image media for a
 * result, then closes the dialog.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryOptionListener implements View.OnClickListener {
    final StarCalliTextActivity activity;
    private final Dialog dialog;

    GalleryOptionListener(StarCalliTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The picked picture comes back as request 98.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.activity.startActivityForResult(pickIntent, 98);
        // Dismissed after the picker starts. The picked item's URI arrives later in the activity's
        // onActivityResult.
        this.dialog.dismiss();
    }
}
