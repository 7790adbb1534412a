/*
 * Lists saved pictures. onCreate wires the back button and starts LoadImagesTask. loadImagePaths
 * builds the path list from the external-storage folder named after app_name. On return from
 * request 512, the grid scrolls back to selectedPosition.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the pictures saved in the app folder (the vignette screen's save folder).
 */
public class StarCalliSave_Images_ShowActivity extends Activity {
	ArrayList<String> imagePaths;
	SavedImageAdapter imageAdapter;
	GridView gridView;
	ImageButton backButton;
	int selectedPosition;

	/**
	 * Full paths of the files in the app folder, newest name first.
	 */
	ArrayList<String> loadImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();
		File dir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
		if (!dir.exists())
			dir.mkdirs();
		String[] names = dir.list();
		// list() returns null when the folder cannot be read; that case is treated as no files.
		if (names == null) names = new String[0];
		Arrays.sort(names);
		// Sorted ascending, then walked backwards, so names descend. The order is by string:
		// 1.jpg, 3.jpg, 2.jpg become 3.jpg, 2.jpg, 1.jpg, and 9.jpg comes before 10.jpg.
		for (int i = names.length - 1; i >= 0; i--)
			paths.add(new File(dir, names[i]).getPath());
		return paths;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starcalliactivity_save_images);
		gridView = (GridView) findViewById(R.id.gridView1);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));
		new LoadImagesTask(this).execute(new Void[0]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Back from the picture (512): the grid shows the tapped picture again.
		if (requestCode == 512)
			gridView.setSelection(selectedPosition);
	}
}
