/*
 * Viewer that decodes the saved picture at full size on the main thread and shows it.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the saved picture whose path is in the "imageID" extra.
 */
public class StarCalliImage_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starcalliactivity_image);
		ImageView imageView = (ImageView) findViewById(R.id.imageView1);
		// decodeFile returns null for a missing extra, a missing file or an unreadable one, which
		// leaves the view empty.
		imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imageID")));
	}
}
