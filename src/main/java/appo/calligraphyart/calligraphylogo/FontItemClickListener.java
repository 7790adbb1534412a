/*
 * Applies the tapped font to the edit screen's output text and remembers its position. Positions
 * listed in AppConfig.noDigitFontPositions are refused with a toast while the edit text holds any
 * digit. Otherwise the font is loaded from AppConfig.fontPath for external items or from the
 * fontfile assets, and its path is saved in AppConfig.selectedFontPath.
 */
package appo.calligraphyart.calligraphylogo;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.regex.Pattern;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    final EditFontLoadTask loadTask;

    FontItemClickListener(EditFontLoadTask fontLoadTask) {
        this.loadTask = fontLoadTask;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
        // The set holds positions as strings, hence String.valueOf. Tapping position 3 with "3"
        // listed and the text "A1" shows the toast and keeps the current typeface.
        if (AppConfig.noDigitFontPositions.contains(String.valueOf(position))) {
            // find matches any ASCII digit anywhere in the text.
            if (Pattern.compile("([0-9])").matcher(this.loadTask.activity.editText.getText().toString()).find()) {
                Toast.makeText(this.loadTask.activity.getApplicationContext(), "Please Select another font style!!!", Toast.LENGTH_LONG).show();
            } else if (this.loadTask.activity.fontItems.get(position).external) {
                AppConfig.selectedFontPath = AppConfig.fontPath + this.loadTask.activity.fontItems.get(position).name;
                this.loadTask.activity.typeface = Typeface.createFromFile(AppConfig.selectedFontPath);
                this.loadTask.activity.outputText.setTypeface(this.loadTask.activity.typeface);
            } else {
                AppConfig.selectedFontPath = "fontfile/" + this.loadTask.activity.fontItems.get(position).name;
                this.loadTask.activity.typeface = Typeface.createFromAsset(this.loadTask.activity.getAssets(), "fontfile/" + this.loadTask.activity.fontItems.get(position).name);
                this.loadTask.activity.outputText.setTypeface(this.loadTask.activity.typeface);
            }
        } else if (this.loadTask.activity.fontItems.get(position).external) {
            AppConfig.selectedFontPath = AppConfig.fontPath + this.loadTask.activity.fontItems.get(position).name;
            this.loadTask.activity.typeface = Typeface.createFromFile(AppConfig.selectedFontPath);
            this.loadTask.activity.outputText.setTypeface(this.loadTask.activity.typeface);
        } else {
            AppConfig.selectedFontPath = "fontfile/" + this.loadTask.activity.fontItems.get(position).name;
            this.loadTask.activity.typeface = Typeface.createFromAsset(this.loadTask.activity.getAssets(), "fontfile/" + this.loadTask.activity.fontItems.get(position).name);
            this.loadTask.activity.outputText.setTypeface(this.loadTask.activity.typeface);
        }
        // This runs on every path, including a refusal. TextChangeWatcher reads it to decide
        // whether digits may be typed.
        this.loadTask.activity.selectedIndex = position;
    }
}
