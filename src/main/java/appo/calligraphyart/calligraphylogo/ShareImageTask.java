/*
 * Shares the text activity's image. The sticker selection is hidden first, a temporary file is
 * written in the background, and a send chooser then offers the file as a PNG. The file Uri is
 * rebuilt from tempUri's path and stored in activity.imageUri.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

class ShareImageTask extends AsyncTask<Void, Void, Bitmap> {
    final StarCalliTextActivity activity;

    ShareImageTask(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    protected Bitmap prepareImage(Void... params) {
        this.activity.saveTempImage();
        return null;
    }

    protected void shareImage(Bitmap bitmap) {
        Intent i = new Intent("android.intent.action.SEND");
        this.activity.imageUri = Uri.fromFile(new File(this.activity.tempUri.getPath()));
        i.setType("image/png");
        i.putExtra("android.intent.extra.STREAM", this.activity.imageUri);
        this.activity.startActivity(Intent.createChooser(i, "Share Image"));
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return prepareImage(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        shareImage(result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before saveTempImage; any exception here is ignored, so sharing
        // still goes ahead.
        try {
            this.activity.stickerView.hideSelection();
        } catch (Exception e) {
        }
    }
}
