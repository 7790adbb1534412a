/*
 * Feeds a grid of colour swatches from a list of colour strings, one swatch per string. Each row
 * is inflated once, and its ImageView is kept in a ColorViewHolder stored as the view's tag. On
 * every bind the swatch background is set by parsing that row's string.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {
    ArrayList<String> colors;
    Context context;
    LayoutInflater inflater;

    public ColorAdapter(Context context, ArrayList<String> colors)
    {
        this.context = context;
        this.colors = colors;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getColor(int position)
    {
        return this.colors.get(position);
    }

    @Override
    public int getCount() {
        return this.colors.size();
    }

    @Override
    public Object getItem(int position) {
        return getColor(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, since the list has no ids of its own.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View row = view;
        ColorViewHolder holder = null;

        if(row==null)
        {
            holder = new ColorViewHolder(this);
            row = inflater.inflate(R.layout.starcalliitems, null);
            holder.swatch = (ImageView) row.findViewById(R.id.item_name);

            row.setTag(holder);
        }
        else
        {
            holder = (ColorViewHolder) row.getTag();
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one that is neither a #-prefixed hex value nor a known colour name.
        holder.swatch.setBackgroundColor(Color.parseColor(this.colors.get(position)));

        return row;
    }
}
