/*
 * Starts a ShareFileTask when clicked and closes the activity's popup menu without waiting for the
 * task.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final StarCalliVignateActivity activity;

    ShareClickListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        // When isParallel is set, the task goes to the shared thread pool; otherwise execute()
        // queues it on AsyncTask's default executor.
        if (this.activity.isParallel) {
            new ShareFileTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            new ShareFileTask(this.activity).execute(new Void[0]);
        }
        this.activity.popupMenu.dismiss();
    }
}
