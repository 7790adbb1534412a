/*
 * Lists a server folder off the UI thread. doInBackground checks connectivity, calls
 * AppDataFetcher.fetchApps with the package id, folder and token, and marks names already
 * downloaded. onPostExecute then hands either the list or a no-network error to the activity,
 * which must implement DownloadListener.
 */
package star.store;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import appo.calligraphyart.calligraphylogo.AppConfig;

import java.util.ArrayList;

/**
 * Fetches the server's list of a folder for a download screen. Names already in
 * AppConfig.downloadedFiles are marked as not external. A null result means no network.
 */
public class ResourceDownloadTask extends AsyncTask<Void, Void, ArrayList<AppItem>> {
	final Activity activity;
	final DownloadListener listener;
	String packageId;
	String folder;
	String token;

	public ResourceDownloadTask(Activity activity, String packageId, String folder, String token) {
		this.activity = activity;
		// The cast throws ClassCastException at construction if the activity does not implement
		// DownloadListener.
		this.listener = (DownloadListener) activity;
		this.packageId = packageId;
		this.folder = folder;
		this.token = token;
	}

	@Override
	protected ArrayList<AppItem> doInBackground(Void... params) {
		// getActiveNetworkInfo gives null when no network is active, so both null and
		// not-connected count as offline.
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		if (network == null || !network.isConnected())
			return null;
		ArrayList<AppItem> items = new AppDataFetcher().fetchApps(packageId, folder, token);
		// Matching is by exact name. If downloadedFiles holds "a.png", an item named "a.png" gets
		// external set to false, while "b.png" keeps the fetcher's value.
		for (AppItem item : items) {
			if (AppConfig.downloadedFiles.contains(item.name))
				item.external = false;
		}
		return items;
	}

	@Override
	protected void onPostExecute(ArrayList<AppItem> items) {
		// A null list can only come from the connectivity check, so the error is always reported
		// as no internet.
		if (items == null)
			listener.onNetworkError(true);
		else
			listener.onItemsLoaded(items);
	}
}
