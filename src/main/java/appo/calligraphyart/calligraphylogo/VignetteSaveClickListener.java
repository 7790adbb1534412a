/*
 * Save handler for the vignette screen's options popup. It creates a SaveImageTask for the
 * activity, on the thread pool when isParallel is set and on AsyncTask's default executor
 * otherwise, and then dismisses popupMenu.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

/**
 * Starts a save and closes the options dialog without waiting for the save to finish.
 */
class VignetteSaveClickListener implements View.OnClickListener {
    final StarCalliVignateActivity activity;

    VignetteSaveClickListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        // The thread pool lets the save run alongside other tasks instead of queuing on the serial
        // executor.
        if (this.activity.isParallel) {
            // A new task is created on every click, because an AsyncTask instance can be executed
            // only once.
            new SaveImageTask(this.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            new SaveImageTask(this.activity).execute(new Void[0]);
        }
        // popupMenu must already exist when the button is clicked.
        this.activity.popupMenu.dismiss();
    }
}
