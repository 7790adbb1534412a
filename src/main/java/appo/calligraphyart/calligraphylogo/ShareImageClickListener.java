/*
 * Share button in the text screen's popup. It starts a ShareImageTask for the activity, on the
 * thread pool when useNewExecutor is set, then dismisses the popup.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ShareImageClickListener implements View.OnClickListener {
    /**
     * Passed to a new task on every click, because an AsyncTask instance can run only once.
     */
    final StarCalliTextActivity activity;

    ShareImageClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing on
        // the serial executor.
        if (this.activity.useNewExecutor) {
            (new ShareImageTask(this.activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            (new ShareImageTask(this.activity)).execute(new Void[0]);
        }

        // The popup closes at once while the task keeps running.
        this.activity.popupWindow.dismiss();
    }
}
