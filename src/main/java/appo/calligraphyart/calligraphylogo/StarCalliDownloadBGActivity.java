/*
 * Shows a grid of downloadable background images and downloads a tapped one into AppConfig.bgPath.
 * onCreate reads the saved package name from preferences, clears AppConfig.downloadedFiles and
 * starts BackgroundDownloadTask with this activity. onItemsLoaded then fills the grid and enables
 * taps. Tapping an item whose external flag is set starts a FileDownloadTask, whose
 * DownloadCallback result arrives in onSuccess or onFailure. Back always returns RESULT_OK to the
 * caller.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import star.store.AppConstants;
import star.store.AppItem;
import star.store.AppListAdapter;
import star.store.DownloadListener;

public class StarCalliDownloadBGActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, DownloadListener,
		DownloadCallback {

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String packageName = "";
	/**
	 * onSuccess acts on whatever index this holds when it runs, which is the most recent tap.
	 */
	int selectedIndex = 0;
	ArrayList<AppItem> items;

	
	ImageView backButton;
	private void initViews() {
		
		backButton = (ImageView) findViewById(R.id.fback);
		backButton.setOnClickListener(this);
		
		gridView = (GridView) findViewById(R.id.gridView1);
		loadingText = (TextView) findViewById(R.id.textView2);

	}

	AppListAdapter adapter;
	GridView gridView;
	TextView loadingText;

	@Override
	public void onSuccess() {
		if (adapter != null)
			adapter.markDownloaded(selectedIndex);
		// Clearing external makes a later tap on this item show the already-downloaded toast
		// instead of starting another download.
		items.get(selectedIndex).external = false;
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onItemsLoaded(ArrayList<AppItem> assetItems) {
		loadingText.setVisibility(View.GONE);

		// With an empty list, items stays the empty list made in onCreate, and the grid gets no
		// adapter or click listener.
		if (assetItems.size() >= 1) {
			this.items = assetItems;

			adapter = new AppListAdapter(getApplicationContext(), assetItems,
					AppConstants.thumbFolder, packageName);

			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this);
		} else
			Toast.makeText(getApplicationContext(), "Sorry! No Data Found!",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onNetworkError(boolean noInternet) {
		// When noInternet is false, no message is shown.
		if (noInternet)
			Toast.makeText(getApplicationContext(), "Please Connect to Internet!",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set on every exit, whether or not anything was downloaded.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fback:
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
		setContentView(R.layout.starcalliactivity_download_bg);

		prefs = getSharedPreferences(PrefsKeys.PREFS_NAME,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		selectedIndex = 0;
		initViews();
		// This shared static list is emptied each time this screen is created.
		AppConfig.downloadedFiles.clear();
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView1 = (AdView) this.findViewById(R.id.adView);
			adView1.loadAd(adRequest);
		} catch (Exception e) {
		}

		// finish() only schedules closing. The rest of onCreate, including starting the list task,
		// still runs when no package name is saved.
		packageName = prefs.getString("packagename", "nodata");
		if (packageName.equals("nodata"))
			finish();
		items = new ArrayList<AppItem>();
		// From Honeycomb on, the thread-pool executor lets this task run alongside other
		// AsyncTasks instead of queueing behind them on the default serial executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new BackgroundDownloadTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			new BackgroundDownloadTask(this)
					.execute(new Void[0]);
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
		selectedIndex = index;
		final DownloadCallback callback = this;
		final AppItem item = items.get(index);

		// Items not marked external are already local, so only a toast is shown for them.
		if (item.external) {
			// Source folder AppConstants.bgFolder and destination AppConfig.bgPath; the package
			// name read from preferences is passed along too.
			FileDownloadTask downloadTask = new FileDownloadTask(this, item.name,
					callback, AppConstants.bgFolder, AppConfig.bgPath,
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
					"This Item Already Downloaded! This Item add beginning of Background List!",
					Toast.LENGTH_LONG).show();
	}
}
