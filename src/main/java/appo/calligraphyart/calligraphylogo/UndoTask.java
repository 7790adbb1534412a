/*
 * Runs one undo as an AsyncTask. onPreExecute shows a progress dialog. doInBackground posts an
 * UndoRunnable to the UI thread and returns false at once. onPostExecute dismisses the dialog.
 * Each overridden hook only delegates to a named method, so behaviour changes belong in
 * undoInBackground and onUndoFinished.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Undoes the last brush stroke on the activity's sticker view behind a progress dialog. The result is always
 * false.
 */
public class UndoTask extends AsyncTask<Void, Void, Boolean> {

    final StarCalliTextActivity activity;
    /**
     * Null until onPreExecute runs. A new dialog is made for each execution.
     */
    ProgressDialog progressDialog;

    public UndoTask(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    /**
     * The undo itself is posted to the UI thread, because it touches a view, and this method
     * returns at once.
     */
    protected Boolean undoInBackground(Void... params) {
        this.activity.runOnUiThread(new UndoRunnable(this));
        // The result carries no information, and onUndoFinished only passes it on to the
        // superclass.
        return Boolean.valueOf(false);
    }

    @SuppressLint({"NewApi"})
    protected void onUndoFinished(Boolean result) {
        // This calls AsyncTask's own onPostExecute, not the override below, so there is no
        // recursion.
        super.onPostExecute(result);
        this.progressDialog.dismiss();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return undoInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onUndoFinished(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here so that it is never null when onUndoFinished dismisses it.
        this.progressDialog = new ProgressDialog(this.activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setMessage("Erasing...");
        this.progressDialog.show();
    }
}
