/*
 * Tells the caller of FileDownloadTask whether the file download succeeded.
 */
package appo.calligraphyart.calligraphylogo;

public interface DownloadCallback {
    void onFailure();

    void onSuccess();
}
