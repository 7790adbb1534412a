package appo.calligraphyart.calligraphylogo;

class ColorChangeListener implements com.flask.colorpicker.OnColorSelectedListener {
    final StarCalliEditTextActivity activity;

    ColorChangeListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int currentColor) {
    }
}
