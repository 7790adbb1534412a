package appo.calligraphyart.calligraphylogo;

class ColorChangeListener implements com.b.a.g {
    final StarCalliEditTextActivity activity;

    ColorChangeListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int currentColor) {
    }
}
