/*
 * Mirrors each change in the edit screen's text into its output text. The exception is when the
 * selected font position is in AppConfig.noDigitFontPositions and the text holds a digit.
 */
package appo.calligraphyart.calligraphylogo;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.regex.Pattern;

class TextChangeWatcher implements TextWatcher {
    final StarCalliEditTextActivity activity;

    TextChangeWatcher(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (AppConfig.noDigitFontPositions.contains(String.valueOf(this.activity.selectedIndex))) {
            // editText already holds the new text here. On a refusal the toast shows and
            // outputText keeps its previous text, so typing "1" after "A" leaves "A".
            if (Pattern.compile("([0-9])").matcher(this.activity.editText.getText().toString()).find()) {
                Toast.makeText(this.activity.getApplicationContext(), "Please Select another font style!!!", Toast.LENGTH_LONG).show();
                return;
            } else {
                this.activity.outputText.setText(s);
                return;
            }
        }
        this.activity.outputText.setText(s);
    }

    public void afterTextChanged(Editable s) {
    }
}
