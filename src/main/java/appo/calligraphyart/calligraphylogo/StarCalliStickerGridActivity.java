/*
 * Lists the files in the assets "symbols" folder into a grid. The click listener gets the same
 * folder name, so it can build each asset path.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the bundled symbols. A tap hands the symbol's asset path back through AppConfig.
 */
public class StarCalliStickerGridActivity extends Activity {
	static final String FOLDER = "symbols";
	String[] stickerNames = new String[0];
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starcalliactivity_sticker_grid);
		gridView = (GridView) findViewById(R.id.gridView1);
		// If listing fails, stickerNames keeps its empty start value and the grid stays empty.
		try {
			stickerNames = getAssets().list(FOLDER);
		} catch (IOException e) {
			e.printStackTrace();
		}
		gridView.setAdapter(new ImagePathAdapter(this, new ArrayList<String>(Arrays.asList(stickerNames)), FOLDER, true));
		gridView.setOnItemClickListener(new StickerItemClickListener(this, FOLDER));
	}
}
