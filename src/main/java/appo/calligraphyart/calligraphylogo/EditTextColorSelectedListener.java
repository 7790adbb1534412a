/*
 * Live-selection callback of the picker wheel. It changes nothing, so the text colour changes only
 * through the OK callback.
 */
package appo.calligraphyart.calligraphylogo;

class EditTextColorSelectedListener implements com.flask.colorpicker.OnColorSelectedListener {
    final StarCalliEditTextActivity activity;

    EditTextColorSelectedListener(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int currentColor) {
    }
}
