/*
 * Maps the seek bar position to the vignette view's intensity on every change.
 */
package appo.calligraphyart.calligraphylogo;

import android.widget.SeekBar;

class VignetteIntensityListener implements SeekBar.OnSeekBarChangeListener {
    final StarCalliVignateActivity activity;

    VignetteIntensityListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Centres the range on zero: a progress of 0 gives -100, 50 gives 0 and 100 gives 100.
        this.activity.img_vignett.setVignetteIntensity((progress * 2) - 100);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
