/*
 * Grid adapter over a list of image path strings that loads each cell's picture with Picasso. When
 * fromAssets is set, each entry is a name under assetFolder and is loaded from the app's assets;
 * otherwise Picasso gets the entry as it is. Cells are recycled through an ImageHolder stored in
 * the view's tag. setPaths swaps the list and redraws the grid.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagePathAdapter
  extends BaseAdapter
{
  Context context;
  LayoutInflater inflater;
  String assetFolder;
  boolean fromAssets;
  ArrayList<String> paths;
  
  public ImagePathAdapter(Context context, ArrayList<String> paths, String assetFolder, boolean fromAssets)
  {
    this.fromAssets = fromAssets;
    this.context = context;
    this.paths = paths;
    this.assetFolder = assetFolder;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  public String getPathAt(int position)
  {
    return this.paths.get(position);
  }
  
  public void setPaths(ArrayList<String> paths)
  {
    // The list reference is replaced, and notifyDataSetChanged makes the grid rebuild its cells
    // from the new list.
    this.paths = paths;
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    return this.paths.size();
  }
  
  public Object getItem(int position)
  {
    return getPathAt(position);
  }
  
  public long getItemId(int position)
  {
    // The position doubles as the id, so ids change when setPaths reorders or swaps the list.
    return position;
  }
  
  public View getView(int position, View view, ViewGroup parent)
  {
    View tempView = view;
    // A holder is inflated and bound only for a new cell, because recycled cells already carry one
    // in their tag.
    if (tempView == null)
    {
      ImageHolder holder = new ImageHolder(this);
      tempView = this.inflater.inflate(R.layout.starcallipixel_item, null);
      holder.imageView = ((ImageView)tempView.findViewById(R.id.img_pixel));
      tempView.setTag(holder);
    }
	    ImageHolder holder = (ImageHolder)tempView.getTag();
	    if (this.fromAssets) {
	      Picasso.with(this.context).load("file:///android_asset/" + this.assetFolder + "/" + this.paths.get(position)).into(holder.imageView);
	    } else {
	      Picasso.with(this.context).load(this.paths.get(position)).into(holder.imageView);
	    }
	    return tempView;
  }
}
