package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xiaopo.flying.sticker.a.a_2;

import java.util.List;

class BrushItemAdapter extends ArrayAdapter<a_2> {

	private final LayoutInflater inflater;

	public BrushItemAdapter(Context context, List<a_2> objects) {
		super( context, 0, 0, objects );
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public long getItemId(int position) {
		return getItem( position ).l;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView result = (TextView)( convertView!=null ? convertView
				: inflater.inflate( R.layout.brush_gridview_item, parent, false ) );
		a_2 item = getItem( position );
		result.setText( item.z );
		result.setCompoundDrawablesWithIntrinsicBounds( 0, item.A, 0, 0 );
		result.setEnabled( isEnabled( position ) );
		return result;
	}
}
