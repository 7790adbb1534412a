/*
 * Writes a temporary copy of the image in the background, then offers it to other apps through a
 * share chooser. The background step returns null, so the Bitmap passed to onShareReady is always
 * null and the file is found through activity.imageUri instead.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

class ShareFileTask extends AsyncTask<Void, Void, Bitmap> {
    final StarCalliVignateActivity activity;

    ShareFileTask(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    protected Bitmap prepareShareFile(Void... params) {
        this.activity.saveTempImage();
        return null;
    }

    protected void onShareReady(Bitmap bitmap) {
        Intent i = new Intent("android.intent.action.SEND");
        // This runs only after doInBackground returns, so saveTempImage has finished; the file Uri
        // built here is also kept in lastUri.
        this.activity.lastUri = Uri.fromFile(new File(this.activity.imageUri.getPath()));
        i.setType("image/png");
        i.putExtra("android.intent.extra.STREAM", this.activity.lastUri);
        this.activity.startActivity(Intent.createChooser(i, "Share Image"));
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return prepareShareFile(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onShareReady(result);
    }

    @Override
    protected void onPreExecute() {
    }
}
