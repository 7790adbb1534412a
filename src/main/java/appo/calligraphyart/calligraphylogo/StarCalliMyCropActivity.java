/*
 * Decodes the chosen picture at about screen size, shows it, and lays a CropFrameView over the
 * same frame layout. Done asks the frame for its rectangle in this bitmap's pixels and cuts that
 * part out. Back finishes without setting a result.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Crops the camera picture (extra "camera" = "cameraimage", file AppConfig.cameraFile) or the gallery
 * picture ("gallery", AppConfig.galleryUri). Done hands the part under the frame back in AppConfig.croppedBitmap.
 */
public class StarCalliMyCropActivity extends Activity implements View.OnClickListener {
	FrameLayout cropFrame;
	ImageView cropImage;
	CropFrameView frameView;
	Bitmap bitmap;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_done:
				// Scaled to the same bitmap that was set on the ImageView, so the rectangle lies
				// within it.
				Rect r = frameView.getBitmapRect(bitmap.getWidth(), bitmap.getHeight());
				AppConfig.croppedBitmap = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
				// RESULT_OK tells the caller that the shared field holds a new crop. Back leaves
				// the default RESULT_CANCELED.
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.btn_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starcalliactivity_my_crop);
		cropFrame = (FrameLayout) findViewById(R.id.crop_frame);
		cropImage = (ImageView) findViewById(R.id.crop_image);

		// Decoded at about screen size.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Any value other than "cameraimage", including a missing extra, falls through to the
		// gallery URI.
		if ("cameraimage".equals(getIntent().getStringExtra("camera"))) {
			// Screen height and width are passed as the target sizes. The result is then turned to
			// match its EXIF orientation, so the frame crops the picture as the user sees it.
			bitmap = BitmapUtils.rotateBitmapByExif(AppConfig.cameraFile,
					BitmapUtils.decodeSampledBitmap(AppConfig.cameraFile, metrics.heightPixels, metrics.widthPixels));
		} else {
			try {
				// The larger screen side bounds the decode. If reading the URI fails, the screen
				// closes before any view is set up.
				bitmap = BitmapUtils.decodeScaledBitmap(this, AppConfig.galleryUri,
						Math.max(metrics.widthPixels, metrics.heightPixels));
			} catch (IOException e) {
				e.printStackTrace();
				finish();
				return;
			}
		}
		cropImage.setImageBitmap(bitmap);
		// Created after the bitmap is set, because the frame reads the drawable's size on first
		// use.
		frameView = new CropFrameView(this, cropImage);
		cropFrame.addView(frameView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		findViewById(R.id.btn_done).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}
}
