package appo.calligraphyart.calligraphylogo;

/**
 * Receives an int value and ignores it.
 */
class IntValueListener implements com.b.a.g {
    final StarCalliVignateActivity activity;

    IntValueListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int value) {
    }
}
