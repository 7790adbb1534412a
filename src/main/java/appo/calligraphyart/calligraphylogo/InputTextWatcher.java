/*
 * Text watcher for the Gujarati input. All three callbacks are empty, so typing starts no work,
 * and the activity reference is only stored.
 */
package appo.calligraphyart.calligraphylogo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the Gujarati input field. The output view is filled only by the OK button.
 */
class InputTextWatcher implements TextWatcher {
    final StarCalliEditTextGujActivity activity;

    InputTextWatcher(StarCalliEditTextGujActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
    }
}
