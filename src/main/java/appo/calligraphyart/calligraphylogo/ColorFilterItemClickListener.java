/*
 * Tints the drawable currently selected in the sticker view with the colour at the tapped index of
 * AppConfig.colorCodes. SRC_IN keeps the drawable's alpha shape and fills its pixels with the flat
 * colour. Any failure is swallowed.
 */
package appo.calligraphyart.calligraphylogo;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.AdapterView;

class ColorFilterItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    ColorFilterItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Stored on the activity as symbolDrawable, and that same object is tinted and put
            // back into the view below.
            this.activity.symbolDrawable = this.activity.stickerView.getCurrentDrawable();
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor(AppConfig.colorCodes[position]), PorterDuff.Mode.SRC_IN);
            this.activity.symbolDrawable.setColorFilter(colorFilter);
            this.activity.stickerView.replaceDrawable(this.activity.symbolDrawable);
        } catch (Exception e) {
        }

    }
}
