/*
 * Toggles the soft keyboard whenever the watched view gains or loses focus. Both branches call
 * toggleSoftInput and then showSoftInput for the view, and differ only in the flags they pass.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SoftInputFocusListener implements View.OnFocusChangeListener {
    final StarCalliVignateActivity activity;

    SoftInputFocusListener(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager imm;
        // When the view gains focus, the toggle is forced and the follow-up show request is
        // implicit.
        if (hasFocus) {
            imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        imm.showSoftInput(view, 3);
    }
}
