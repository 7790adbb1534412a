/*
 * Wheel-selection callback for the Gujarati picker. It leaves the text untouched, so only the OK
 * callback changes the colour.
 */
package appo.calligraphyart.calligraphylogo;

class GujaratiColorSelectedListener implements com.flask.colorpicker.OnColorSelectedListener {
    final StarCalliEditTextGujActivity activity;

    GujaratiColorSelectedListener(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
    }
}
