/*
 * Lists Gujarati fonts from the app's gujarati assets folder by file name, each row showing a
 * fixed sample string in its own font. Rows are inflated from the same layout as FontAdapter and
 * reuse a GujaratiFontViewHolder kept in the view's tag.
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

public class GujaratiFontAdapter extends BaseAdapter {
    ArrayList<String> fileNames;
    Context context;
    LayoutInflater inflater;
    Typeface currentTypeface;

    public GujaratiFontAdapter(Context context, ArrayList<String> fileNames)
    {
        this.context = context;
        this.fileNames = fileNames;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getFileName(int position)
    {
        return this.fileNames.get(position);
    }

    @Override
    public int getCount() {
        return this.fileNames.size();
    }

    @Override
    public Object getItem(int position) {
        return getFileName(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, since the list holds plain file names.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View row = view;
        GujaratiFontViewHolder holder = null;

        if(row==null)
        {
            holder = new GujaratiFontViewHolder(this);
            row = inflater.inflate(R.layout.starcallifont_item, null);

            holder.label = (TextView) row.findViewById(R.id.text_font);

            row.setTag(holder);
        }
        else
        {
            holder = (GujaratiFontViewHolder) row.getTag();
        }

        String path = getFileName(position);

        // The typeface is rebuilt from the asset on every bind, for new and recycled rows alike,
        // and currentTypeface only keeps the latest one.
        currentTypeface = Typeface.createFromAsset(this.context.getAssets(), "gujarati/"+path);

        // Every row shows the same sample string, so only the typeface tells rows apart.
        holder.label.setText("SFG]0M");
        holder.label.setTypeface(currentTypeface);

        return row;
    }
}
