/*
 * Passes the seek bar position to the vignette view as its feather on every change, whether the
 * change comes from the user or from code.
 */
package appo.calligraphyart.calligraphylogo;

import android.widget.SeekBar;

class VignetteFeatherListener implements SeekBar.OnSeekBarChangeListener {
    final StarCalliVignateActivity activity;

    VignetteFeatherListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Divides by 100, so a progress of 50 gives a feather of 0.5.
        this.activity.img_vignett.setVignetteFeather(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
