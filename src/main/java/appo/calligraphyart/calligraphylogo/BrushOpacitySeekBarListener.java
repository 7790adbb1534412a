/*
 * Forwards user drags of the opacity seek bar to the text screen as an alpha fraction on every
 * step. Touch start and stop are ignored.
 */
package appo.calligraphyart.calligraphylogo;

import android.widget.SeekBar;

final class BrushOpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    BrushOpacitySeekBarListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags apply, so progress set from code does not feed back. 75 becomes 0.75.
        if (fromUser) {
            this.activity.applyAlpha((float)progress / 100.0F);
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
 /**
  * Screen whose applyAlpha receives each value; it is set once in the constructor.
  */
 final StarCalliTextActivity activity;
}
