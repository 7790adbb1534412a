/*
 * Downloads one file for a given type and category from the app's download server into savePath,
 * under a non-cancellable horizontal progress dialog. onPreExecute shows the dialog.
 * doInBackground runs download off the UI thread and publishes percentages through updateProgress.
 * onPostExecute passes the outcome to onDownloadFinished, which tells the DownloadCallback, toasts
 * on success and dismisses the dialog. Both of those rely on onPreExecute having created the
 * dialog first.
 */
package appo.calligraphyart.calligraphylogo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import star.store.AppConstants;

public class FileDownloadTask extends AsyncTask {
    Context context;
    String fileName;
    String category;
    String type;
    DownloadCallback listener;
    public ProgressDialog progressDialog;
    String savePath = AppConfig.bgPath;

    public FileDownloadTask(Context context, String fileName, DownloadCallback listener, String category, String savePath, String type) {
        this.context = context;
        this.fileName = fileName;
        this.listener = listener;
        this.savePath = savePath;
        this.category = category;
        this.type = type;
    }

    protected Boolean download(Void[] voidParams) {
        Boolean downloaded;
        HttpURLConnection connection = null;
        OutputStream out = null;
        InputStream is = null;
        try {
            // savePath is joined to the name by plain concatenation, so it needs its own trailing
            // separator for the file to land inside that folder.
            File target = new File(this.savePath + this.fileName);
            // A name that resolves outside the save folder, such as one containing "..", ends the
            // task with false before any connection opens. The finally block then has nothing to
            // close.
            if (!isInsideSaveFolder(target)) {
                return Boolean.valueOf(false);
            }
            // The URL path is the package name, type, category and file name, in that order.
            URL url = new URL("http://downloads.example/admin/apps/" + AppConstants.packageName + "/" + this.type + "/" + this.category + "/" + this.fileName);
            connection = (HttpURLConnection) url.openConnection();
            // Requesting the identity encoding keeps getContentLength equal to the bytes actually
            // read, so the percentage is meaningful.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();
            if (connection.getResponseCode() != 200) {
                downloaded = Boolean.valueOf(false);
            } else {
                int filesize = connection.getContentLength();
                is = connection.getInputStream();
                out = new FileOutputStream(target);
                byte[] buffer = new byte[4096];
                long total = 0;
                downloaded = Boolean.valueOf(true);
                while (true) {
                    int count = is.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    // Cancelling stops the copy and reports failure, and bytes already written
                    // stay in the file.
                    if (isCancelled()) {
                        is.close();
                        downloaded = Boolean.valueOf(false);
                        break;
                    }
                    total += count;
                    // getContentLength is -1 when the length is unknown, so no progress is
                    // published then. Because total is a long, 100 * total is computed without int
                    // overflow: 2048 of 4096 bytes gives 50.
                    if (filesize > 0) {
                        publishProgress(new Integer[]{Integer.valueOf((int) (100 * total / filesize))});
                    }
                    out.write(buffer, 0, count);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            downloaded = Boolean.valueOf(false);
        } catch (IOException e) {
            e.printStackTrace();
            downloaded = Boolean.valueOf(false);
        } finally {
            // a failed close reports the download as failed
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    return Boolean.valueOf(false);
                }
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                return Boolean.valueOf(false);
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return downloaded;
    }

    private boolean isInsideSaveFolder(File target) throws IOException {
        // Appending a name and taking its parent finds the folder that savePath + fileName would
        // sit in. "/d/bg/" gives "/d/bg", while "/d/bg" gives "/d". When there is no parent, the
        // current directory is used.
        File base = new File(this.savePath + "x").getParentFile();
        String basePath = (base == null ? new File(".") : base).getCanonicalPath();
        // The trailing separator stops a sibling such as "/d/bgx" from matching the base "/d/bg".
        // An IOException from getCanonicalPath reaches the catch in download and ends in false.
        return target.getCanonicalPath().startsWith(basePath + File.separator);
    }

    protected void onDownloadFinished(Boolean result) {
        if (result.booleanValue()) {
            this.listener.onSuccess();
        } else {
            this.listener.onFailure();
        }
        if (result.booleanValue()) {
            Toast.makeText(this.context, "This Item Add beginning of background or Texture List! ", Toast.LENGTH_LONG).show();
        }
        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }

    protected void updateProgress(Integer[] values) {
        this.progressDialog.setProgress(values[0].intValue());
        super.onProgressUpdate(values);
    }

    protected Object doInBackground(Object... params) {
        return download((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        onDownloadFinished((Boolean) result);
    }

    @SuppressLint({"InlinedApi"})
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.context, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.progressDialog.setMessage("Downloading....");
        this.progressDialog.setCancelable(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.show();
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }
}
