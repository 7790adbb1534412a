/*
 * Keeps a Gujarati font row's label so GujaratiFontAdapter can rebind recycled rows.
 */
package appo.calligraphyart.calligraphylogo;

import android.widget.TextView;

class GujaratiFontViewHolder
{
    TextView label;
    final GujaratiFontAdapter adapter;

    GujaratiFontViewHolder(GujaratiFontAdapter adapter)
    {
        this.adapter = adapter;
    }
}
