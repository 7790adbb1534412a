/*
 * Camera choice in the picture source dialog: starts the capture app for a result, then closes the
 * dialog.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class CameraOptionListener implements View.OnClickListener {
    final StarCalliTextActivity activity;
    private final Dialog dialog;

    CameraOptionListener(StarCalliTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The camera writes into the temp file AppConfig.cameraFile and returns as request 99.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // AppConfig.cameraFile must be set before a click, because it names where the full-size
        // picture is written.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(AppConfig.cameraFile));
        this.activity.startActivityForResult(captureIntent, 99);
        // Dismissed after the camera starts, so the dialog is already gone when the result
        // arrives.
        this.dialog.dismiss();
    }
}
