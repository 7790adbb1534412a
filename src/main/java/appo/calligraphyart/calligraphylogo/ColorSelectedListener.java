package appo.calligraphyart.calligraphylogo;

/**
 * Its only callback has an empty body, so a colour passed to it changes nothing.
 */
final class ColorSelectedListener implements com.b.a.g {
    ColorSelectedListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void a(int color) {
    }
    final StarCalliTextActivity activity;
}
