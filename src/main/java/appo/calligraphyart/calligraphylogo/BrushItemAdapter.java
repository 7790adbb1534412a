/*
 * Shows each Brush as a grid cell whose text is the brush label, with its icon drawn above it, and
 * reports the brush's own id as the item id.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xiaopo.flying.sticker.brush.Brush;

import java.util.List;

class BrushItemAdapter extends ArrayAdapter<Brush> {

	private final LayoutInflater inflater;

	public BrushItemAdapter(Context context, List<Brush> objects) {
		super( context, 0, 0, objects );
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * BrushSelectFragment returns this id as the chosen brushId, so it must be the brush id, not
	 * the position.
	 */
	@Override
	public long getItemId(int position) {
		return getItem( position ).id;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item layout's root must be a TextView for this cast.
		TextView result = (TextView)( convertView!=null ? convertView
				: inflater.inflate( R.layout.brush_gridview_item, parent, false ) );
		Brush item = getItem( position );
		result.setText( item.label );
		result.setCompoundDrawablesWithIntrinsicBounds( 0, item.icon, 0, 0 );
		result.setEnabled( isEnabled( position ) );
		return result;
	}
}
