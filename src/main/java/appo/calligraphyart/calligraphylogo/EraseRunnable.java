package appo.calligraphyart.calligraphylogo;

/**
 * Clears the sticker view when it runs. It reaches the activity through the task it holds.
 */
class EraseRunnable implements Runnable {
    final EraseTask activity;

    EraseRunnable(EraseTask activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing if the sticker view has not been created yet.
        if (this.activity.activity.stickerView != null) {
            this.activity.activity.stickerView.undo();
        }
    }
}
