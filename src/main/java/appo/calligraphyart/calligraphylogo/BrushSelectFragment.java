/*
 * Lets the user pick a brush from a grid and returns it to the calling activity. newInstance
 * stores the current brush id and brush type in the arguments. onCreateView loads the brushes of
 * that type into a BrushItemAdapter and selects the current one. A tap sets an OK result carrying
 * the brush id and finishes the activity.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.xiaopo.flying.sticker.brush.Brush;
import com.xiaopo.flying.sticker.brush.Brushes;

import java.util.List;

public class BrushSelectFragment extends android.support.v4.app.Fragment implements AdapterView.OnItemClickListener {

	public static BrushSelectFragment newInstance(int brushId, int brushtype) {
		BrushSelectFragment f = new BrushSelectFragment();

		Bundle args = new Bundle();
		args.putInt("brushId", brushId);
		args.putInt("brushType", brushtype);
		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View result = inflater.inflate( R.layout.fragment_brush_select, null );

		GridView grid = (GridView)result.findViewById( R.id.brushGridView );

		grid.setOnItemClickListener( this );

		int brushType = getArguments().getInt( "brushType", 0 );
		// Without a brushId argument this is -1, and the loop below selects nothing unless some
		// brush has id -1.
		int brushId = getArguments().getInt( "brushId", -1 );
		final List<Brush> brushes = Brushes.getBrushes( getActivity(), brushType );

		grid.setAdapter( new BrushItemAdapter( getActivity(), brushes ) );

		// preselect the current brush
		if ( savedInstanceState==null ) {
			for ( int i=0; i<brushes.size(); i++ )
				if ( brushes.get( i ).id==brushId )
					grid.setSelection( i );
		}

		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The id is the brush id from BrushItemAdapter.getItemId, narrowed back to int.
		getActivity().setResult( Activity.RESULT_OK, new Intent().putExtra( "brushId", (int) id ) );
		getActivity().finish();
	}
}
