package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Runs an erase on the activity's sticker view behind a progress dialog. The result is always
 * false.
 */
public class EraseTask extends AsyncTask<Void, Void, Boolean> {

    final StarCalliTextActivity activity;
    ProgressDialog progressDialog;

    public EraseTask(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    /**
     * The erase itself is posted to the UI thread, because it touches a view, and this method
     * returns at once.
     */
    protected Boolean eraseInBackground(Void... params) {
        this.activity.runOnUiThread(new EraseRunnable(this));
        return Boolean.valueOf(false);
    }

    @SuppressLint({"NewApi"})
    protected void onEraseFinished(Boolean result) {
        super.onPostExecute(result);
        this.progressDialog.dismiss();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return eraseInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onEraseFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here so that it is never null when onEraseFinished dismisses it.
        this.progressDialog = new ProgressDialog(this.activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setMessage("Erasing...");
        this.progressDialog.show();
    }
}
