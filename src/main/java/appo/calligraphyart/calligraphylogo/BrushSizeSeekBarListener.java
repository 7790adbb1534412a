package appo.calligraphyart.calligraphylogo;

import android.widget.SeekBar;

/**
 * Seek bar listener for the brush size that ignores every change during a drag. Only the final
 * position reaches the text screen, so the scale is worked out once per drag.
 */
final class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    BrushSizeSeekBarListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The value is applied only when the drag ends, as a fraction: progress 50 becomes 0.5.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.applyScale((float)seekBar.getProgress() / 100.0F);
    }
 /**
  * Screen whose applyScale receives the final fraction.
  */
 final StarCalliTextActivity activity;
}
