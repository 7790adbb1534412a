/*
 * Advances the bouncing dot of StarCalliDotsProgressBar one step, redraws the bar and reposts its
 * animRunnable every 300 ms.
 */
package appo.calligraphyart.calligraphylogo;

class DotsProgressRunnable implements Runnable {
    final StarCalliDotsProgressBar progressBar;

    DotsProgressRunnable(StarCalliDotsProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void run() {
        progressBar.activeIndex = progressBar.activeIndex + progressBar.step;
        if (progressBar.activeIndex < 0) {
            progressBar.activeIndex = 1;
            progressBar.step = 1;
        } else if (progressBar.activeIndex > progressBar.dotCount - 1) {
            if (progressBar.dotCount - 2 >= 0) {
                progressBar.activeIndex = progressBar.dotCount - 2;
                progressBar.step = -1;
            } else {
                progressBar.activeIndex = 0;
                progressBar.step = 1;
            }
        }
        progressBar.invalidate();
        progressBar.handler.postDelayed(progressBar.animRunnable, 300);
    }
}
