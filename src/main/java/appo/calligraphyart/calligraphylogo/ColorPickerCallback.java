/*
 * Passes the colour picked in the colour-picker dialog to StarCalliTextActivity.applyColor.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.DialogInterface;

final class ColorPickerCallback implements com.flask.colorpicker.builder.ColorPickerClickListener {
    ColorPickerCallback(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the chosen colour is used. The dialog and the colour array are ignored.
     */
    public void onClick(DialogInterface dialog, int color, Integer[] colors) {
        this.activity.applyColor(color);
    }
/**
 * The activity whose applyColor receives every colour chosen through this listener.
 */
final StarCalliTextActivity activity;
}
