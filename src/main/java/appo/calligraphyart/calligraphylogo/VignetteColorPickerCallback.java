/*
 * Handles the colour picker's confirm click for the vignette screen. It writes the picked colour
 * into the activity's static selectedColor field and then walks the colours array as text.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

class VignetteColorPickerCallback implements com.flask.colorpicker.builder.ColorPickerClickListener {
    final StarCalliVignateActivity activity;

    VignetteColorPickerCallback(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] colors) {
        // selectedColor is static, so the chosen colour is shared by every activity instance.
        StarCalliVignateActivity.selectedColor = selectedColor;
        // With a null array only the colour is kept. Null entries are skipped.
        if (colors != null) {
            // The colour list text is built but not used.
            StringBuilder sb = null;
            // Entries are visited in array order. The builder is created only on the first
            // non-null entry, so an array that holds only nulls leaves it null.
            for (Integer color : colors) {
                if (color != null) {
                    if (sb == null) {
                        sb = new StringBuilder("Color List:");
                    }
                    // For example, 0xFFFF0000 is written as "#FFFF0000".
                    sb.append("\r\n#" + Integer.toHexString(color.intValue()).toUpperCase());
                }
            }
        }
    }
}
