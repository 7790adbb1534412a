/*
 * Options popup handler. It writes the current image to a temporary file, offers that file through
 * a chooser for ACTION_ATTACH_DATA with an image MIME type, and finally dismisses the popup.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class VignetteSetAsClickListener implements View.OnClickListener {
    final StarCalliVignateActivity activity;

    VignetteSetAsClickListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves synchronously on the UI thread, then asks the chooser for a "set as" target.
     */
    @Override
    public void onClick(View v) {
        try {
            // Runs on the UI thread and blocks the click until the file is written.
            this.activity.saveTempImage();
            // This relies on imageUri pointing at the file that saveTempImage just wrote.
            Uri shareUri = Uri.fromFile(new File(this.activity.imageUri.getPath()));
            // The raw action string is ACTION_ATTACH_DATA, which receivers use to set the image as
            // a wallpaper, contact photo and the like.
            Intent share = new Intent("android.intent.action.ATTACH_DATA");
            share.setDataAndType(shareUri, "image/*");
            share.putExtra("png", "image/*");
            this.activity.startActivity(Intent.createChooser(share, "Set as..."));
        } catch (Exception e) {
        }
        // This runs whether or not the try block failed, because the catch above swallows every
        // exception.
        this.activity.popupMenu.dismiss();
    }
}
