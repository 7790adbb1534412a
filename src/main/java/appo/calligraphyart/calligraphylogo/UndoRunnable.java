/*
 * Runs on the UI thread after UndoTask's background step posts it, and calls undo on the sticker
 * view of the activity that task holds.
 */
package appo.calligraphyart.calligraphylogo;

/**
 * Undoes the last brush stroke when it runs. It reaches the activity through the task it holds.
 */
class UndoRunnable implements Runnable {
    /**
     * The owning task. Only its activity field is read here.
     */
    final UndoTask task;

    UndoRunnable(UndoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Does nothing if the sticker view has not been created yet.
        if (this.task.activity.stickerView != null) {
            this.task.activity.stickerView.undo();
        }
    }
}
