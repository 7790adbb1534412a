package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

class ColorPickCallback implements com.flask.colorpicker.builder.ColorPickerClickListener {
    final StarCalliEditTextGujActivity activity;

    ColorPickCallback(StarCalliEditTextGujActivity starCalliEditTextGujActivity) {
        this.activity = starCalliEditTextGujActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, Integer[] numArr) {
        this.activity.outputText.setTextColor(i);
        AppConfig.textColor = i;
        if (numArr != null) {
            StringBuilder stringBuilder = null;
            int length = numArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                Integer num = numArr[i2];
                if (num != null) {
                    if (stringBuilder == null) {
                        stringBuilder = new StringBuilder("Color List:");
                    }
                    stringBuilder.append("\r\n#" + Integer.toHexString(num.intValue()).toUpperCase());
                }
            }
        }
    }
}
