/*
 * Grid adapter showing app thumbnails fetched over HTTP. Each square cell is sized once in the
 * constructor from screen width, so three fit per row, and is reused through a ViewHolder. The
 * external flag on each AppItem decides whether the rl overlay shows, and markDownloaded flips
 * that flag and refreshes the grid.
 */
package star.store;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import appo.calligraphyart.calligraphylogo.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

	Context context;
	ArrayList<AppItem> items;
	private LayoutInflater inflater;
	Display display;
	String appFolder;
	String categoryName;
	RelativeLayout.LayoutParams itemLayoutParams; 
	
	public AppListAdapter(final Context context, final ArrayList<AppItem> items, String appFolder, String categoryName) {
    	super();
    	this.context = context;
		this.items = items;	
		this.categoryName = categoryName;
		this.appFolder = appFolder;
		// get layout
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Width picks the margin taken from a third of the screen: at 1440px each cell is
		// 480-25=455, at 1080px (not above 1080) 360-20=340, at 480px 160-15=145, at 320px
		// 106-5=101.
		if (metrics.widthPixels > 720) {
			if (metrics.widthPixels > 1080) {
				itemLayoutParams = new RelativeLayout.LayoutParams((metrics.widthPixels/3)-25, (metrics.widthPixels/3)-25);
			}
			else {
				itemLayoutParams = new RelativeLayout.LayoutParams((metrics.widthPixels/3)-20, (metrics.widthPixels/3)-20);
			}
		}
		else if (metrics.widthPixels > 320) {
			itemLayoutParams = new RelativeLayout.LayoutParams((metrics.widthPixels/3)-15, (metrics.widthPixels/3)-15);
		}
		else {
			itemLayoutParams = new RelativeLayout.LayoutParams((metrics.widthPixels/3)-5, (metrics.widthPixels/3)-5);
		}
	}

	
	public AppItem getItemAt(int position) {
		return items.get(position);
	}

	/**
	 * The id is a list index, not an AppItem key; the item is changed in place and the grid
	 * rebinds to hide its overlay.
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
		// Positions double as ids, so ids are stable only while the list is not reordered.
		return position;
	}

	@Override
	public View getView(int position, View oldView, ViewGroup parent) {
    	ViewHolder holder;
    	
    	// A new cell is inflated only when no recycled view is offered; the fixed square size is
    	// applied once here and kept on reuse.
    	if (oldView == null){
    		
    		holder = new ViewHolder(this);
        	
        	oldView = inflater.inflate(R.layout.starcallionline_item, null);
        	
        	
    		holder.imageView = (ImageView)oldView.findViewById(R.id.imageView1);
    		holder.rl = (RelativeLayout)oldView.findViewById(R.id.rl);
			holder.lybg = (RelativeLayout)oldView.findViewById(R.id.lybg);
        	holder.lybg.setLayoutParams(itemLayoutParams);
    		oldView.setTag(holder);
    	}
    	else {
    		holder = (ViewHolder)oldView.getTag();
    	}
    	
    	AppItem item = this.getItemAt(position);
    	
    	// Both branches set visibility, because a recycled cell may still carry the previous
    	// item's state.
    	if (!item.external)
    	{
    		holder.rl.setVisibility(View.GONE);
    	}
    	else
    	{
    		holder.rl.setVisibility(View.VISIBLE);
    	}
    	
    	// The URL is built from the package name, category, app folder and item name, in that
    	// order; Picasso also replaces any image still loading into a recycled ImageView.
    	Picasso.with(context)
        .load("http://apps.store.example/admin/apps/"+AppConstants.packageName+ "/"+this.categoryName+"/"+this.appFolder+"/"+item.name)
        .into(holder.imageView);
    	
    	return oldView;
	}

	
	
	
}
