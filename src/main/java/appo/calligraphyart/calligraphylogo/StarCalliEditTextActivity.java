/*
 * Lets the user type text, preview it in a chosen font and colour, and hand it back to the caller.
 * onCreate resets AppConfig.inputText and AppConfig.selectedFontPath, applies the font and
 * AppConfig.textColor to the preview, and starts EditFontLoadTask to fill the font grid. The font
 * download screen is opened with request code 4000, and when it returns RESULT_OK onActivityResult
 * starts the font loading task again. The OK button copies the typed text into the preview and
 * hides the keyboard. Next stores the preview text in AppConfig.inputText and returns RESULT_OK.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import star.store.AppItem;

/**
 * Text entry screen with a live preview, font grid and colour picker. The final text is passed
 * back through AppConfig.inputText.
 */
public class StarCalliEditTextActivity extends Activity implements
		View.OnClickListener {

	ImageButton backButton, nextButton, okButton, clearButton, fontDownloadButton;
	TextView outputText;
	EditText editText;
	GridView fontGrid;
	FontAdapter fontAdapter;
	Typeface typeface;
	ArrayList<AppItem> fontItems;
	/**
	 * Reset to 0 in onCreate, before the font list is loaded.
	 */
	int selectedIndex = 0;

	/**
	 * Bundled asset fonts come first (flag false), then files in AppConfig.fontPath (flag true), so
	 * downloaded fonts always follow the bundled ones.
	 */
	final ArrayList<AppItem> loadFontList(String folder) throws IOException {
		// Asset names are returned relative to folder, so each item holds only a file name, not a
		// full path.
		String[] filenames = getAssets().list(folder);
		ArrayList<AppItem> list = new ArrayList<AppItem>();
		list.clear();
		for (String filename : filenames) {
			AppItem appItem = new AppItem(filename, false);
			list.add(appItem);
		}
		File dir = new File(AppConfig.fontPath);
		// If mkdirs fails, dir.list() returns null, and the next null check turns that into an
		// empty array.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String[] filenames2 = dir.list();
		// A missing or unreadable download folder therefore adds no fonts, instead of throwing.
		if (filenames2 == null) filenames2 = new String[0];
		for (String filename : filenames2) {
			AppItem appItem = new AppItem(filename, true);
			list.add(appItem);
		}
		return list;
	}

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back);
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		okButton = (ImageButton) findViewById(R.id.btn_ok);
		clearButton = (ImageButton) findViewById(R.id.btn_clr);
		fontGrid = (GridView) findViewById(R.id.fontgrid);
		editText = (EditText) findViewById(R.id.edittext);
		fontDownloadButton = (ImageButton) findViewById(R.id.FontDownloadBtn);
		outputText = (TextView) findViewById(R.id.output_autofit);
	}

	private void showColorPicker() {

		// Uses a flower-style wheel with density 12, starting from white. The selection, confirm
		// and cancel handlers each receive this activity.
		com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(this)
				.setTitle("Choose color").initialColor(Color.WHITE).wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
				.setOnColorSelectedListener(new EditTextColorSelectedListener(this))
				.setPositiveButton("ok", new EditTextColorPickerCallback(this))
				.setNegativeButton("cancel", new EditTextColorCancelListener(this)).showColorEdit(true)
				.setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
				.build()
				.show();

	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 4000 is the request code used when opening StarCalliFontDownloadActivity in onClick. The
		// task is passed false here, where onCreate passes true.
		if (resultCode == RESULT_OK && requestCode == 4000) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new EditFontLoadTask(this, false).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			else
				new EditFontLoadTask(this, false).execute(new Void[0]);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clr:
			showColorPicker();
			break;
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_next:
			// The emptiness check reads the edit field, while the value saved next is the preview
			// text.
			if (editText.getText().toString().length() > 0) {
				AppConfig.inputText = outputText.getText().toString();
				// The result must be set before onBackPressed, which finishes the activity through
				// the superclass.
				setResult(RESULT_OK);
				onBackPressed();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Enter Text!",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_ok:
			outputText.setText(editText.getText().toString());
			// Hides the soft keyboard that was opened for the edit field, using its window token.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			break;
		case R.id.FontDownloadBtn:
			startActivityForResult(new Intent(this, StarCalliFontDownloadActivity.class), 4000);
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.starcalliactivity_edit_text);

		fontItems = new ArrayList<AppItem>();
		fontItems.clear();
		bindViews();
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView1 = (AdView) this.findViewById(R.id.adView);
			adView1.loadAd(adRequest);
		} catch (Exception e) {
		}

		selectedIndex = 0;

		// Text and font are reset each time this screen opens, but AppConfig.textColor is applied
		// as earlier code left it.
		AppConfig.inputText = "Text";
		AppConfig.selectedFontPath = "fontfile/0.ttf";
		try {

			// If the asset font cannot be loaded, the exception is ignored and setTextColor is
			// skipped as well, so the preview keeps its layout defaults.
			outputText
					.setTypeface(Typeface.createFromAsset(getAssets(), AppConfig.selectedFontPath));
			outputText.setTextColor(AppConfig.textColor);
		} catch (Exception e) {

		}

		// On Honeycomb and later, the initial font load runs on the thread-pool executor; the true
		// flag marks it apart from the reload in onActivityResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new EditFontLoadTask(this, true).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					new Void[0]);
		} else {
			new EditFontLoadTask(this, true).execute(new Void[0]);
		}

		// The watcher receives this activity, so it can reach the views bound above.
		editText.addTextChangedListener(new TextChangeWatcher(this));

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		fontDownloadButton.setOnClickListener(this);

	}

}
