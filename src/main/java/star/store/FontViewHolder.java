/*
 * Holds the label and image views of one row, together with the FontListAdapter that owns the row.
 */
package star.store;

import android.widget.ImageView;
import android.widget.TextView;

class FontViewHolder {
	TextView label;
	ImageView imageView;
	final FontListAdapter adapter;

	FontViewHolder(FontListAdapter adapter) {
		this.adapter = adapter;
	}
}
