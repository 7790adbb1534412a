/*
 * Supplies the size popup with stroke widths from the sticker view's current brush.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;

import com.xiaopo.flying.sticker.widget.SizePopupWindow;

class BrushSizePopup extends SizePopupWindow {
    final StarCalliTextActivity activity;

    BrushSizePopup(StarCalliTextActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public float sizeFor(float percent) {
        // Converts the percent to a fraction, so 25 becomes 0.25 before it reaches strokeWidth.
        return this.activity.stickerView.getBrush().strokeWidth(percent / 100.0f);
    }
}
