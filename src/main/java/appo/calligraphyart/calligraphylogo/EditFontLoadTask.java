/*
 * Lists the bundled fonts off the main thread into the edit screen's fontItems while a progress
 * dialog shows. On finish, it hands the list to the existing adapter when the list is empty or
 * refreshAdapter is false. Otherwise it builds a new FontAdapter and attaches it, along with the
 * item click listener, to the grid.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * Raw AsyncTask. The typed methods below are reached through doInBackground and onPostExecute,
 * which cast their arguments.
 */
public class EditFontLoadTask extends AsyncTask {
    final StarCalliEditTextActivity activity;
    ProgressDialog progressDialog;
    String[] fontNames = null;
    boolean refreshAdapter;

    public EditFontLoadTask(StarCalliEditTextActivity activity, boolean refreshAdapter) {
        this.activity = activity;
        this.refreshAdapter = refreshAdapter;
    }

    protected Boolean loadFonts(Void[] voidParams) {
        try {
            // Runs on the background thread and writes the activity's field directly. If listing
            // fails, fontItems keeps its earlier value.
            this.activity.fontItems = this.activity.loadFontList("fontfile");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Boolean.FALSE;
    }

    @SuppressLint("NewApi")
    protected void onFontsLoaded(Boolean result) {
        super.onPostExecute(result);
        // Dismissed first, so the dialog closes whichever branch follows.
        this.progressDialog.dismiss();
        if (this.activity.fontItems.size() < 1 || !this.refreshAdapter) {
            try {
                // With no adapter yet there is nothing to update. Any exception from setFonts is
                // swallowed.
                if (this.activity.fontAdapter != null) {
                    this.activity.fontAdapter.setFonts(this.activity.fontItems);
                    return;
                }
                return;
            } catch (Exception e) {
                return;
            }
        }
        this.activity.fontAdapter = new FontAdapter(this.activity, this.activity.fontItems);
        this.activity.fontGrid.setAdapter(this.activity.fontAdapter);
        this.activity.fontGrid.setOnItemClickListener(new FontItemClickListener(this));
    }

    protected Object doInBackground(Object... params) {
        return loadFonts((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        onFontsLoaded((Boolean) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setMessage("Please Wait...");
        this.progressDialog.show();
    }
}
