/*
 * Lists the "frame" texture files off the UI thread and then gives the paths to the frame adapter.
 * The background step stores the paths in activity.framePaths and the post-execute step reads that
 * field, so the task's own result stays null.
 */
package appo.calligraphyart.calligraphylogo;

import android.os.AsyncTask;

import java.io.IOException;

class FrameLoadTask extends AsyncTask<Void, Void, Void> {
    final StarCalliTextActivity activity;

    FrameLoadTask(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    protected Void loadFrame(Void... params) {
        try {
            this.activity.framePaths = this.activity.listTextureFiles("frame");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onFrameLoaded(Void result) {
        // This is skipped while the adapter is null, and any exception from setPaths is ignored.
        try {
            if (this.activity.frameAdapter != null) {
                this.activity.frameAdapter.setPaths(this.activity.framePaths);
            }
        } catch (Exception e) {
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadFrame(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onFrameLoaded(result);
    }
}
