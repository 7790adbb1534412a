/*
 * onCreate loads a banner and an interstitial ad, reads the saved package name and starts
 * FontLoadTask with this activity. onItemsLoaded then fills a ListView through FontListAdapter and
 * enables taps. Tapping an external item starts a FileDownloadTask from the "Fonts" source folder.
 * onSuccess clears that item's external flag and marks its row at selectedIndex. Back shows the
 * interstitial if it has loaded and always finishes with RESULT_OK, which
 * StarCalliEditTextActivity waits for before reloading its font list.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import star.store.AppItem;
import star.store.DownloadListener;
import star.store.FontListAdapter;

/**
 * Lists downloadable fonts. Tapped external items are saved into AppConfig.fontPath, which the edit
 * screen's font list reads from.
 */
public class StarCalliFontDownloadActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, DownloadListener, DownloadCallback {

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String packageName = "";
	int selectedIndex = 0;
	/**
	 * Assigned only in onItemsLoaded, which is also where tap handling is enabled, so it is set
	 * before any download can start.
	 */
	ArrayList<AppItem> items;
	private InterstitialAd interstitialAd;

	ImageButton backButton;
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back);
		listView = (ListView) findViewById(R.id.listView1);
		loadingText = (TextView) findViewById(R.id.loading);

		backButton.setOnClickListener(this);
	}

	FontListAdapter adapter;
	ListView listView;
	TextView loadingText;

	@Override
	public void onSuccess() {
		// Clearing the flag makes a later tap on this row only show the already-downloaded toast.
		items.get(selectedIndex).external = false;
		if (adapter != null)
			adapter.markDownloaded(selectedIndex);
	}

	@Override
	public void onFailure() {
		
	}

	@Override
	public void onItemsLoaded(ArrayList<AppItem> assetItems) {
		loadingText.setVisibility(View.GONE);

		// With an empty list, the ListView gets no adapter and no click listener, and only a toast
		// is shown.
		if (assetItems.size() >= 1) {
			this.items = assetItems;
			adapter = new FontListAdapter(getApplicationContext(), assetItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		} else
			Toast.makeText(getApplicationContext(), "Sorry! No Data Found!",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onNetworkError(boolean noInternet) {
		if (noInternet)
			Toast.makeText(getApplicationContext(), "Please Connect to Internet!",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		try {
			// If creating the interstitial threw, interstitialAd is null. The catch absorbs that,
			// so back still returns RESULT_OK.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {
		}
		// The edit screen reloads fonts on this result, so it is sent even when nothing was
		// downloaded.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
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
		setContentView(R.layout.starcalliactivity_font_download);

		prefs = getSharedPreferences(PrefsKeys.PREFS_NAME,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView1 = (AdView) this.findViewById(R.id.adView);
			adView1.loadAd(adRequest);
		} catch (Exception e) {
		}
		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {
		}
		
		packageName = prefs.getString("packagename", "nodata");
		// finish() does not return early, so selectedIndex, the views and FontLoadTask are still
		// set up below.
		if (packageName.equals("nodata"))
			finish();


		selectedIndex = 0;
		// Views are bound after the ad setup. Both only need setContentView to have run first.
		initViews();
		// From Honeycomb on, the thread-pool executor keeps this load from waiting behind other
		// AsyncTasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new FontLoadTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			new FontLoadTask(this)
					.execute(new Void[0]);
		}


	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
		selectedIndex = index;
		final DownloadCallback callback = this;
		final AppItem item = items.get(index);

		// Items whose external flag is clear, including fonts downloaded earlier in this visit,
		// only get a toast. loadFontList lists downloaded files after the bundled fonts, which is
		// where the toast says the font appears.
		if (item.external) {
			// Unlike the other download screens, the source folder here is the literal "Fonts";
			// the destination is the folder that loadFontList scans.
			FileDownloadTask downloadTask = new FileDownloadTask(this, item.name,
					callback, "Fonts", AppConfig.fontPath,
					packageName);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Void[0]);
			} else {
				downloadTask.execute(new Void[0]);
			}
		} else

			Toast.makeText(
					getApplicationContext(),
					"This Item Already Downloaded! This Font add at end of font list!",
					Toast.LENGTH_LONG).show();
	}
}
