/*
 * Shows the shared image from AppConfig in a vignette view, where two seek bars tune the
 * vignette's intensity and feather, a colour picker and a text popup add to it, and the result can
 * be saved. Saving grabs the frame layout's drawing cache as a bitmap, writes it as a PNG into a
 * folder named after the app string on external storage, and asks the media scanner to index it.
 * onCreate fixes the order: the folder name is read before the save directory is resolved, and
 * views are bound before listeners and seek bar positions are set. Helper listener and task
 * classes get this activity so they can reach its fields and methods. Ad loading and display run
 * in try blocks whose failures are ignored.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class StarCalliVignateActivity extends Activity implements OnClickListener {

	ImageButton btn_back, btn_more, btn_seekout, btn_seekin, btn_clr,
			btn_saveData, btn_tag, extraButton;
	ImageView imgDone;
	FrameLayout frm_img;
	SeekBar seek_out, seek_in;

	StarCalligraphyImageViewVignette img_vignett;

	InputMethodManager inputMethodManager;
	PopupWindow popupMenu, popupWindow;
	private File saveDirectory;
	String imgPath;
	Uri imageUri, lastUri;
	/**
	 * Static, so its value is shared by every instance of this screen and outlives the activity;
	 * the back button sets it to 0.
	 */
	public static int selectedColor = 0;

	/**
	 * Set in onCreate on API 11 or higher and read when choosing how SaveImageTask is started.
	 */
	boolean isParallel = false;

	File f_temp;

	String aName;

	int counter;

	ArrayList<ImageButton> buttons;
	ArrayList<View> views;

	View rootView;
	com.gc.materialdesign.widgets.ProgressDialog savingDialog;

	EditText edt_text;

	private InterstitialAd interstitial;
	/**
	 * Read by the tag button: while false, pressing it opens the text popup; otherwise a toast is
	 * shown instead.
	 */
	boolean tagAdd = false;

	@SuppressLint("InflateParams")
	private void addText() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.starcalliadd_text,
				null);

		imgDone = (ImageView) popupView.findViewById(R.id.btndone);
		edt_text = (EditText) popupView.findViewById(R.id.ed_text);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, 165, true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// A background drawable is needed so that touches outside the popup and the back key can
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setContentView(popupView);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		edt_text.setOnFocusChangeListener(new SoftInputFocusListener(this));

		edt_text.requestFocus();

		imgDone.setOnClickListener(new AddTextClickListener(this, layoutInflater));

		// The popup has just been shown, so the keyboard is hidden only if showing it did not take
		// effect.
		if (!popupWindow.isShowing()) {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					edt_text.getWindowToken(), 0);
		}
	}

	/**
	 * Resolves a folder named after aName under the external storage root and creates it if
	 * needed; it falls back to the storage root when mkdirs fails, so aName must be set before
	 * this runs.
	 */
	private File getSaveDirectory() {
		File r_file = null;

		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
			r_file = Environment.getExternalStorageDirectory();
		} else {
			r_file = Environment.getExternalStorageDirectory();
		}

		if (r_file == null) {
			return Environment.getExternalStorageDirectory();
		}

		// For an app name of "Logo" the folder is the storage root plus "/Logo".
		File imageFile = new File(r_file, aName);
		if (imageFile != null && !imageFile.exists()) {
			boolean success = imageFile.mkdirs();
			if (!success) {
				return Environment.getExternalStorageDirectory();
			}
		}

		return imageFile;
	}

	private void bindViews() {
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_more = (ImageButton) findViewById(R.id.btn_more);
		btn_seekout = (ImageButton) findViewById(R.id.btn_seekout);
		btn_seekin = (ImageButton) findViewById(R.id.btn_seekin);
		btn_clr = (ImageButton) findViewById(R.id.btn_clr);
		frm_img = (FrameLayout) findViewById(R.id.frm_img);
		seek_out = (SeekBar) findViewById(R.id.seek_out);
		seek_in = (SeekBar) findViewById(R.id.seek_in);
		btn_saveData = (ImageButton) findViewById(R.id.btn_saveData);
		btn_tag = (ImageButton) findViewById(R.id.btn_tag);

		// Only the save button gets its click listener here; onCreate attaches the other buttons.
		btn_saveData.setOnClickListener(this);

		img_vignett = (StarCalligraphyImageViewVignette) findViewById(R.id.img_vignett);
	}

	/**
	 * Save Bitmap To Device
	 */
	final void saveImage() {
		File f = null;

		if (saveDirectory != null && saveDirectory.exists()) {

			// The name is "cameff_" followed by the current time in milliseconds, so saves made at
			// different milliseconds do not overwrite each other.
			String img = "cameff_" + System.currentTimeMillis() + ".png";
			f = new File(saveDirectory, img);
			imgPath = f.getPath();
		}

		// Any exception while writing is printed and the method returns, so the media scan below
		// only runs after a successful write.
		try {
			imageUri = Uri.parse("file://" + f.getPath());

			FileOutputStream outStream = new FileOutputStream(f);
			Bitmap image = captureBitmap();
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			image.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Scanning the new file lets the gallery list it; errors from the scan are ignored.
		try {
			MediaScannerConnection.scanFile(this,
					new String[]{f.getAbsolutePath()},
					new String[]{"image/png"}, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Save the captured image as temp.png on external storage
	 */
	final Boolean saveTempImage() {
		Bitmap image = null;

		// Each call replaces temp.png at the external storage root and returns false instead of
		// throwing on failure.
		f_temp = new File(Environment.getExternalStorageDirectory(), "temp.png");
		if (f_temp.exists()) {
			f_temp.delete();
		}
		try {

			image = captureBitmap();
			imageUri = Uri.parse("file://" + f_temp.getPath());

			FileOutputStream outStream = new FileOutputStream(f_temp);
			image.compress(Bitmap.CompressFormat.PNG, 70, outStream);
			outStream.flush();
			outStream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Show color picker
	 */
	private void showColorPicker() {

		// The picker opens on white with a flower wheel of density 12; selection, ok and cancel
		// are handled by listener classes that receive this activity.
		com.flask.colorpicker.builder.ColorPickerDialogBuilder
				.with(StarCalliVignateActivity.this)
				.setTitle("Choose color")
				.initialColor(Color.WHITE)
				.wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER)
				.density(12)
				.setOnColorSelectedListener(new VignetteColorSelectedListener(this))
				.setPositiveButton("ok", new VignetteColorPickerCallback(this))
				.setNegativeButton("cancel", new VignetteColorCancelListener(this))
				.showColorEdit(true)
				.setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
				.build().show();

	}

	/**
	 * @return bitmap captured from the image frame
	 */
	public Bitmap captureBitmap() {

		// The drawing cache holds what the frame currently shows, including the vignette and
		// anything added on top of the image view.
		frm_img.setDrawingCacheEnabled(true);
		frm_img.refreshDrawableState();
		// Creates the drawing cache
		frm_img.buildDrawingCache();

		Bitmap bmp = Bitmap.createBitmap(frm_img.getWidth(),
				frm_img.getHeight(), Bitmap.Config.RGB_565);

		bmp = Bitmap.createBitmap(frm_img
				.getDrawingCache());

		// Disable the drawing cache again
		frm_img.setDrawingCacheEnabled(false);

		return bmp;
	}

	/**
	 * Show the popup menu below the given button
	 *
	 * @param ctx
	 */
	public void showPopupMenu(Context ctx, ImageButton btn) {

		// The menu's five rows each get a listener that receives this activity; the menu drops
		// down 20 pixels below the given button.
		popupMenu = new PopupWindow(this);

		popupMenu.setBackgroundDrawable(new BitmapDrawable());

		LayoutInflater mLayoutInflater = getLayoutInflater();
		View popupView = mLayoutInflater.inflate(R.layout.starcallipop_window,
				null);

		popupMenu.setContentView(popupView);

		LinearLayout ll_share = (LinearLayout) popupView.findViewById(R.id.llshareimg);

		LinearLayout ll_setAs = (LinearLayout) popupView.findViewById(R.id.llsetas);
		LinearLayout ll_rateUs = (LinearLayout) popupView
				.findViewById(R.id.llrateus);
		LinearLayout ll_Save = (LinearLayout) popupView.findViewById(R.id.llsave);
		LinearLayout ll_ShareLink = (LinearLayout) popupView.findViewById(R.id.llsharelink);

		ll_share.setOnClickListener(new ShareClickListener(this));

		ll_setAs.setOnClickListener(new VignetteSetAsClickListener(this));
		ll_rateUs.setOnClickListener(new RateUsListener(this));
		ll_Save.setOnClickListener(new VignetteSaveClickListener(this));
		ll_ShareLink.setOnClickListener(new VignetteShareTextClickListener(this));

		popupMenu.setFocusable(true);
		popupMenu.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		// Closes the popup window when touched outside
		popupMenu.setOutsideTouchable(true);

		popupMenu.showAsDropDown(btn, 0, 20);
	}

	@Override
	public void onBackPressed() {
		// The interstitial is shown only if it finished loading; exceptions, such as a failed ad
		// setup in onCreate, are ignored so the screen still closes.
		try {
			if (interstitial.isLoaded())
				interstitial.show();
		} catch (Exception e) {
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		// Every button on the screen dispatches here by view id.
		switch (v.getId()) {
			case R.id.btn_back:
				// Leaving the screen resets the shared chosen colour.
				selectedColor = 0;
				onBackPressed();
				break;
			case R.id.btn_more:
				showPopupMenu(getApplicationContext(), btn_more);
				break;
			case R.id.btn_seekout:
				// The two seek bars take turns: showing one hides the other.
				seek_out.setVisibility(View.VISIBLE);
				seek_in.setVisibility(View.GONE);

				break;
			case R.id.btn_seekin:

				seek_out.setVisibility(View.GONE);
				seek_in.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_clr:

				showColorPicker();
				break;
			case R.id.btn_saveData:
				// On API 11 or higher the task runs on the shared thread pool; otherwise plain
				// execute is used.
				if (isParallel) {
					new SaveImageTask(StarCalliVignateActivity.this)
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new SaveImageTask(StarCalliVignateActivity.this).execute();
				}

				break;
			case R.id.btn_tag:
				if (!tagAdd) {
					addText();
				} else {
					tagAdd = true;
					Toast.makeText(getApplicationContext(), "Snap Already Added.",
							Toast.LENGTH_LONG).show();
				}
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hide Top Bar
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.starcalliactivity_calli_vignate);

		// Read before getSaveDirectory, which uses it as the folder name.
		aName = getResources().getString(R.string.app_name);
		saveDirectory = getSaveDirectory();

		// interstitial ad
		try {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			interstitial.loadAd(adRequest);
		} catch (Exception e) {
		}

		// Views must be bound before the image, seek bars and listeners below are set up.
		bindViews();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// code for decide using parallel thread or not on API 11 or higher
		if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			isParallel = true;
		}

		// banner ad
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		// AppConfig.bitmap has to be filled in before this screen starts.
		img_vignett.setImageBitmap(AppConfig.bitmap);

		img_vignett.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.NONE);

		// Maps an intensity of -100 to 100 onto progress 0 to 100; for example an intensity of 20
		// gives (20 + 100) / 2 = 60.
		int intensityProgress = (int) ((img_vignett.getVignetteIntensity() + 100) / 2);
		seek_out.setProgress(intensityProgress);
		// The feather value is scaled by 100, so 0.7 gives a progress of 70.
		seek_in.setProgress((int) (img_vignett.getVignetteFeather() * 100));

		seek_out.setOnSeekBarChangeListener(new VignetteIntensityListener(this));
		seek_in.setOnSeekBarChangeListener(new VignetteFeatherListener(this));

		btn_back.setOnClickListener(this);
		btn_more.setOnClickListener(this);
		btn_seekout.setOnClickListener(this);
		btn_seekin.setOnClickListener(this);
		btn_clr.setOnClickListener(this);
		btn_tag.setOnClickListener(this);

	}
}
