/*
 * Holds one row's image view and two relative layouts, along with the AppListAdapter that owns the
 * row.
 */
package star.store;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class ViewHolder {
	ImageView imageView;
	RelativeLayout rl;
	RelativeLayout lybg;
	final AppListAdapter adapter;

	ViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
