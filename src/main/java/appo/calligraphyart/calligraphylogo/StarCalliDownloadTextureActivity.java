/*
 * Shows a grid of downloadable textures and downloads a tapped one into AppConfig.texturePath. The
 * layout is reused from the background download screen. onCreate reads the saved package name,
 * starts loading a banner and an interstitial ad, clears AppConfig.downloadedFiles and starts
 * TextureDownloadTask with this activity. onItemsLoaded fills the grid. A tap on an external item
 * starts a FileDownloadTask that reports to onSuccess or onFailure, and onSuccess relies on
 * selectedIndex still naming the tapped item. Back shows the interstitial when it is ready and
 * finishes with RESULT_OK.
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import star.store.AppConstants;
import star.store.AppItem;
import star.store.AppListAdapter;
import star.store.DownloadListener;

public class StarCalliDownloadTextureActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, DownloadListener, DownloadCallback {

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	String packageName = "";
	/**
	 * Set on each tap and read by onSuccess, so it names the most recently tapped item.
	 */
	int selectedIndex = 0;
	ArrayList<AppItem> items;
	private InterstitialAd interstitialAd;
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
		// With external cleared, a second tap on this item only shows the already-downloaded
		// toast.
		items.get(selectedIndex).external = false;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onItemsLoaded(ArrayList<AppItem> assetItems) {
		loadingText.setVisibility(View.GONE);
		// An empty list leaves the grid without an adapter or click listener, so no taps reach
		// onItemClick.
		if (assetItems.size() >= 1) {

			this.items = assetItems;
			adapter = new AppListAdapter(getApplicationContext(), assetItems,
					AppConstants.textureFolder, packageName);
			gridView.setAdapter(adapter);

			// The qualified this is the same activity instance as a plain this in this method.
			gridView.setOnItemClickListener(StarCalliDownloadTextureActivity.this);
		} else
			Toast.makeText(getApplicationContext(), "Sorry! No Data Found!",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onNetworkError(boolean noInternet) {
		// When noInternet is false, nothing is shown.
		if (noInternet)
			Toast.makeText(getApplicationContext(), "Please Connect to Internet!",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		
		try {
			// interstitialAd is null if its creation threw. The catch covers that case as well as
			// any failure to show, so back still sets RESULT_OK and finishes.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}catch (Exception e) {
		}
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
		// The background download layout is reused here, so fback, gridView1, textView2 and adView
		// resolve to the same views as on that screen.
		setContentView(R.layout.starcalliactivity_download_bg);

		selectedIndex = 0;
		prefs = getSharedPreferences(PrefsKeys.PREFS_NAME,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		initViews();
		packageName = prefs.getString("packagename", "nodata");
		// finish() does not stop this method, so the ads and the texture task below still start.
		if (packageName.equals("nodata"))
			finish();
		
		try {
						// The interstitial is requested on entry so that it has time to load
						// before back is pressed.
						interstitialAd = new InterstitialAd(this);
						interstitialAd.setAdUnitId(getString(R.string.full));
						AdRequest adRequest = new AdRequest.Builder().build();
						interstitialAd.loadAd(adRequest);
		
				} catch (Exception e) {
				}
		
		
		// The shared static list is emptied each time this screen is created.
		AppConfig.downloadedFiles.clear();
		
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView1 = (AdView) this.findViewById(R.id.adView);
			adView1.loadAd(adRequest);
			} catch (Exception e) {
		}

		items = new ArrayList<AppItem>();
		// From Honeycomb on, the thread-pool executor runs this task in parallel instead of behind
		// other AsyncTasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new TextureDownloadTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			new TextureDownloadTask(this)
					.execute(new Void[0]);
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
		selectedIndex = index;
		final DownloadCallback callback = this;
		final AppItem item = items.get(index);

		// Only items still flagged external are downloaded; the others just get a toast.
		if (item.external) {
			// Source folder AppConstants.textureFolder, which the adapter also uses for
			// thumbnails, and destination AppConfig.texturePath.
			FileDownloadTask downloadTask = new FileDownloadTask(this, item.name,
					callback, AppConstants.textureFolder, AppConfig.texturePath,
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
					"This Item Already Downloaded! This Item add beginning of Texture List",
					Toast.LENGTH_LONG).show();
	}
}
