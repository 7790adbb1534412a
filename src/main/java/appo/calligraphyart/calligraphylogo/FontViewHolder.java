/*
 * Keeps a font row's label so FontAdapter can rebind recycled rows without a lookup.
 */
package appo.calligraphyart.calligraphylogo;

import android.widget.TextView;

class FontViewHolder
{
    TextView label;
    final FontAdapter adapter;

    FontViewHolder(FontAdapter adapter)
    {
        this.adapter = adapter;
    }
}
