package appo.calligraphyart.calligraphylogo;

/**
 * Colour-picker selection listener that holds a reference to the text activity.
 */
final class ColorSelectedListener implements com.flask.colorpicker.OnColorSelectedListener {
    ColorSelectedListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onColorSelected(int color) {
    }
    final StarCalliTextActivity activity;
}
