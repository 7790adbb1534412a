/*
 * Keeps a colour row's swatch so recycled rows skip the view lookup.
 */
package appo.calligraphyart.calligraphylogo;

import android.widget.ImageView;

class ColorViewHolder
{
    ImageView swatch;

    final ColorAdapter adapter;

    ColorViewHolder(ColorAdapter adapter)
    {
        this.adapter = adapter;
    }
}
