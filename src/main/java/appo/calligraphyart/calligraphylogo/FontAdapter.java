/*
 * Lists fonts as rows that each show the word "TEXT" in that font. getView reuses a row's
 * FontViewHolder from its tag, then loads the typeface for the row's AppItem on every bind.
 * External fonts come from a file under AppConfig.fontPath, and others come from the fontfile
 * assets folder. setFonts swaps in a new list and refreshes the list view.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {
    ArrayList<star.store.AppItem> fonts;
    Context context;
    LayoutInflater inflater;
    /**
     * Only holds the typeface made by the latest getView call, and nothing else here reads it.
     */
    Typeface currentTypeface;

    public FontAdapter(Context context, ArrayList<star.store.AppItem> fonts)
    {
        this.context = context;
        this.fonts = fonts;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public star.store.AppItem getFont(int position)
    {
        return this.fonts.get(position);
    }

    @Override
    public int getCount() {
        return this.fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return getFont(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View row = view;
        FontViewHolder holder = null;

        if(row==null)
        {
            holder = new FontViewHolder(this);
            row = inflater.inflate(R.layout.starcallifont_item, null);

            holder.label = (TextView) row.findViewById(R.id.text_font);

            row.setTag(holder);
        }
        else
        {
            holder = (FontViewHolder) row.getTag();
        }

        star.store.AppItem font = getFont(position);

        // The font name is appended directly to AppConfig.fontPath, so that path must end in a
        // separator. FontItemClickListener builds the same path when a row is tapped.
        if(font.external)
        {
            currentTypeface = Typeface.createFromFile(AppConfig.fontPath + font.name);
        }
        else
        {
            currentTypeface = Typeface.createFromAsset(this.context.getAssets(), "fontfile/"+font.name);
        }

        holder.label.setText("TEXT");
        holder.label.setTypeface(currentTypeface);

        return row;
    }

    public void setFonts(ArrayList<star.store.AppItem> fonts) {
        this.fonts = fonts;
        notifyDataSetChanged();
    }
}
