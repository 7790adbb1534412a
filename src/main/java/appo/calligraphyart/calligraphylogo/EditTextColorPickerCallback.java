/*
 * OK callback of the edit screen's colour picker. It paints the output text with the chosen colour
 * and stores that colour in AppConfig.textColor, where other screens read it.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

class EditTextColorPickerCallback implements com.flask.colorpicker.builder.ColorPickerClickListener {
    final StarCalliEditTextActivity activity;

    EditTextColorPickerCallback(StarCalliEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        this.activity.outputText.setTextColor(selectedColor);
        AppConfig.textColor = selectedColor;
        if (allColors != null) {
            StringBuilder sb = null;
            for (Integer color : allColors) {
                if (color != null) {
                    if (sb == null) {
                        sb = new StringBuilder("Color List:");
                    }
                    // Each non-null colour becomes one line; 0xFF2196F3, for example, prints as
                    // "#FF2196F3". The alpha digits are included because toHexString of a negative
                    // int gives all eight.
                    sb.append("\r\n#" + Integer.toHexString(color.intValue()).toUpperCase());
                }
            }
        }
    }
}
