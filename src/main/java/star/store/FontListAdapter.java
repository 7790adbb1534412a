/*
 * List adapter previewing fonts: each row shows the same sample label, drawn in the font itself
 * once the item is local. Local fonts are loaded from AppConfig.fontPath by file name, while
 * external ones show the default typeface and a visible marker image. markDownloaded flips an item
 * to local and redraws the list.
 */
package star.store;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import appo.calligraphyart.calligraphylogo.R;

import appo.calligraphyart.calligraphylogo.AppConfig;

import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter {

	Context context;
	ArrayList<AppItem> items;
	private LayoutInflater inflater;
	Typeface currentTypeface;
	
	public FontListAdapter(final Context context, final ArrayList<AppItem> items) {
    	super();
    	this.context = context;
		this.items = items;	

		// get layout
		this.inflater = LayoutInflater.from(this.context);

	}
	
	public AppItem getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * Takes a list index; after the refresh getView loads the font file, so it must already exist
	 * under AppConfig.fontPath.
	 */
	public void markDownloaded(int id)
	{
		items.get(id).external = false;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View oldView, ViewGroup parent) {
    	FontViewHolder holder;
    	
    	if (oldView == null){
    		
    		holder = new FontViewHolder(this);
        	
        	oldView = inflater.inflate(R.layout.starcallionline_font_item, null);
    		holder.label = (TextView)oldView.findViewById(R.id.textView1);
    		holder.imageView = (ImageView)oldView.findViewById(R.id.imageView2);
    		
    		oldView.setTag(holder);
    	}
    	else {
    		holder = (FontViewHolder)oldView.getTag();
    	}
    	
    	AppItem item = this.getItemAt(position);
    	
    	// Keeps the part after the last slash: "fonts/a.ttf" gives "a.ttf", and a name with no
    	// slash gives lastIndexOf -1, so the whole name is kept.
    	String newName = item.name.substring(item.name.lastIndexOf("/")+1, item.name.length());;
    	
    	if (!item.external) {
    		// A new Typeface is created from file on every bind of a local row; currentTypeface
    		// holds only the most recent one.
    		currentTypeface = Typeface.createFromFile(AppConfig.fontPath+newName);
    		holder.label.setTypeface(currentTypeface);
    		holder.imageView.setVisibility(View.GONE);
    	}
    	else {
    		// Resetting to the default typeface stops a recycled row from keeping the previous
    		// item's font.
    		holder.label.setTypeface(null);
    		holder.imageView.setVisibility(View.VISIBLE);
    	}
		holder.label.setText("Sample Fonts");
    	
    	return oldView;
	}

	
	
	
}
