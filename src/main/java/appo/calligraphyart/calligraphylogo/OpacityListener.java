package appo.calligraphyart.calligraphylogo;

class OpacityListener implements com.b.a.g {
    final StarCalliEditTextGujActivity activity;

    OpacityListener(StarCalliEditTextGujActivity starCalliEditTextGujActivity) {
        this.activity = starCalliEditTextGujActivity;
    }

    @Override
    public void a(int i) {
    }
}
