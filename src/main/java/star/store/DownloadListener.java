/*
 * Callbacks that a screen implements to receive ResourceDownloadTask's result on the UI thread.
 */
package star.store;

import java.util.ArrayList;

public interface DownloadListener {
	void onItemsLoaded(ArrayList<AppItem> items);

	void onNetworkError(boolean noInternet);
}
