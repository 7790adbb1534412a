package appo.calligraphyart.calligraphylogo;

/**
 * Undoes the last brush stroke when it runs. It reaches the activity through the task it holds.
 */
class EraseRunnable implements Runnable {
    final EraseTask task;

    EraseRunnable(EraseTask task) {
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
