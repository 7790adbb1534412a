package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

final class ColorPickDialogListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
    ColorPickDialogListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the chosen colour is used. The dialog and the colour array are ignored.
     */
    public void onClick(DialogInterface dialog, int color, Integer[] colors) {
        this.activity.applyColor(color);
    }
final StarCalliTextActivity activity;
}
