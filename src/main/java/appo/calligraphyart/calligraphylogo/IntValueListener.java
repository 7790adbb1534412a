package appo.calligraphyart.calligraphylogo;

/**
 * Receives an int value and ignores it.
 */
class IntValueListener implements com.flask.colorpicker.OnColorSelectedListener {
    final StarCalliVignateActivity activity;

    IntValueListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int value) {
    }
}
