/*
 * Lists the texture files already saved in AppConfig.texturePath and then starts the "Texture"
 * resource download for the texture download screen. onPreExecute creates the folder if needed,
 * stores its file names and shows the loading text. doInBackground adds those names to the shared
 * AppConfig.downloadedFiles. onPostExecute hands off to startDownload.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import java.io.File;

import star.store.AppConstants;
import star.store.ResourceDownloadTask;

public class TextureDownloadTask extends AsyncTask {
    final StarCalliDownloadTextureActivity activity;
    /**
     * Null until onPreExecute runs, and left null if the listing fails, so collectFiles then adds
     * nothing.
     */
    String[] files = null;

    public TextureDownloadTask(StarCalliDownloadTextureActivity activity) {
        this.activity = activity;
    }

    protected Boolean collectFiles(Void[] voidParams) {
        if (this.files != null) {
            for (String fileName : this.files) {
                AppConfig.downloadedFiles.add(fileName);
            }
        }
        return Boolean.FALSE;
    }

    @SuppressLint("NewApi")
    protected void startDownload(Boolean result) {
        // The result is always FALSE from collectFiles and is used only for this super call.
        super.onPostExecute(result);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ResourceDownloadTask downloadTask = new ResourceDownloadTask(this.activity, AppConstants.packageName, "Texture", this.activity.packageName);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        ResourceDownloadTask downloadTask = new ResourceDownloadTask(this.activity, AppConstants.packageName, "Texture", this.activity.packageName);
        downloadTask.execute(new Void[0]);
    }

    protected Object doInBackground(Object... params) {
        return collectFiles((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        startDownload((Boolean) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        File file = new File(AppConfig.texturePath);
        if (!file.exists()) {
            file.mkdir();
        }
        this.files = file.list();
        this.activity.loadingText.setVisibility(View.VISIBLE);
    }
}
