/*
 * Lists the "bg" images off the UI thread and hands the paths to the background adapter when done.
 * doInBackground and onPostExecute only delegate to loadBackground and onBackgroundLoaded. The two
 * steps share the paths through activity.bgPaths, because the task's own result is always null.
 */
package appo.calligraphyart.calligraphylogo;

import android.os.AsyncTask;

import java.io.IOException;

class BackgroundLoadTask extends AsyncTask<Void, Void, Void> {
    final StarCalliTextActivity activity;

    BackgroundLoadTask(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    protected Void loadBackground(Void... params) {
        try {
            this.activity.bgPaths = this.activity.listAllImages("bg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onBackgroundLoaded(Void result) {
        // This is skipped while the adapter is null, and any exception from setPaths is ignored.
        try {
            if (this.activity.bgAdapter != null) {
                this.activity.bgAdapter.setPaths(this.activity.bgPaths);
            }
        } catch (Exception e) {
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onBackgroundLoaded(result);
    }
}
