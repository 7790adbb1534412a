package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

class ColorListCallback implements com.flask.colorpicker.builder.ColorPickerClickListener {
    final StarCalliVignateActivity activity;

    ColorListCallback(StarCalliVignateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position, Integer[] colors) {
        // savedCount is static, so the chosen position is shared by every activity instance.
        StarCalliVignateActivity.savedCount = position;
        // With a null array only the position is kept. Null entries are skipped.
        if (colors != null) {
            // The colour list text is built but not used.
            StringBuilder sb = null;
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
