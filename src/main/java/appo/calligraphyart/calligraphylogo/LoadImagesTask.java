/*
 * Loads the list of saved images off the main thread while a progress dialog is shown, then binds
 * the list to the activity's grid. onPreExecute shows the dialog. doInBackground calls loadItems,
 * which stores the activity's loadImagePaths result in imagePaths. onPostExecute routes to
 * showItems, which dismisses the dialog, builds a SavedImageAdapter and sets the item click
 * listener. Casts bridge the raw AsyncTask types.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

public class LoadImagesTask
extends AsyncTask {
    final StarCalliSave_Images_ShowActivity activity;
    ProgressDialog progressDialog;

    protected Boolean loadItems(Void ... params) {
        this.activity.imagePaths = this.activity.loadImagePaths();
        return false;
    }

    @SuppressLint(value={"NewApi"})
    protected void showItems(Boolean result) {
        super.onPostExecute(result);
        // The dialog is dismissed before any checks, so it also closes when nothing gets bound.
        this.progressDialog.dismiss();
        try {
            // A null list leaves the grid without an adapter, and any exception while binding is
            // swallowed.
            if (this.activity.imagePaths == null) return;
            if (this.activity.imagePaths.size() < 0) return;
            this.activity.imageAdapter = new SavedImageAdapter(this.activity, this.activity.imagePaths);
            this.activity.gridView.setAdapter(this.activity.imageAdapter);
            this.activity.gridView.setOnItemClickListener(new ImageItemClickListener(this));
            return;
        }
        catch (Exception e) {
            return;
        }
    }

    protected Object doInBackground(Object[] params) {
        return this.loadItems((Void[])params);
    }

    protected void onPostExecute(Object result) {
        this.showItems((Boolean)result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setMessage("Please Wait...");
        this.progressDialog.show();
    }

    public LoadImagesTask(StarCalliSave_Images_ShowActivity activity) {
        super();
        this.activity = activity;
    }
}
