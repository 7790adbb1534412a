/*
 * Colour picker selection listener for the vignette screen. It stores the activity, but the
 * selected value is not passed anywhere.
 */
package appo.calligraphyart.calligraphylogo;

/**
 * Receives an int value and ignores it.
 */
class VignetteColorSelectedListener implements com.flask.colorpicker.OnColorSelectedListener {
    final StarCalliVignateActivity activity;

    VignetteColorSelectedListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int value) {
    }
}
