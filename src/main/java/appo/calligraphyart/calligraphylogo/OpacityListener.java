package appo.calligraphyart.calligraphylogo;

class OpacityListener implements com.flask.colorpicker.OnColorSelectedListener {
    final StarCalliEditTextGujActivity activity;

    OpacityListener(StarCalliEditTextGujActivity starCalliEditTextGujActivity) {
        this.activity = starCalliEditTextGujActivity;
    }

    @Override
    public void onColorSelected(int i) {
    }
}
