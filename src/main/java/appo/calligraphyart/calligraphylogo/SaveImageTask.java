/*
 * Saves the edited image off the UI thread behind a progress dialog, then reports where the image
 * went and leaves the screen. onPreExecute, doInBackground and onPostExecute run in that order, so
 * the dialog created first is the one dismissed at the end.
 */
package appo.calligraphyart.calligraphylogo;

import android.os.AsyncTask;
import android.widget.Toast;

class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final StarCalliVignateActivity activity;

    SaveImageTask(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    protected Void saveImage(Void... params) {
        this.activity.saveImage();
        return null;
    }

    protected void onSaveFinished(Void result) {
        super.onPostExecute(result);
        this.activity.savingDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), "Image Saved in " + this.activity.aName, Toast.LENGTH_SHORT).show();
        // Runs on the UI thread after the save, closing the screen as a back press would.
        this.activity.onBackPressed();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaveFinished(result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.savingDialog = new com.gc.materialdesign.widgets.ProgressDialog(this.activity, "Saving...", this.activity.getResources().getColor(R.color.Dialog_title_bg_color));
        // Not cancelable, so the user can't dismiss the dialog while saveImage runs.
        this.activity.savingDialog.setCancelable(false);
        this.activity.savingDialog.show();
        super.onPreExecute();
    }
}
