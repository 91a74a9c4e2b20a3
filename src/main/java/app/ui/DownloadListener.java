package app.ui;

import com.dradatro.android.amazon.files.DownloadFile;

/**
 * Implement this interface to receive all events during the download.
 */

public interface DownloadListener {
    void onDownloadStarted();
    void onDownloadFailed(Exception ex);
    void onDownloadFinished(DownloadFile file);
    void onDownloadComplete();
    void onDownloadResumed();
    void onDownloadPaused();
    void onFileDownloaded(DownloadFile file);
    void onFileStarted(DownloadFile file);
    void onDownloadCancelled();

    /** A file that did not finish was put back among the unfinished downloads. */
    default void onDownloadAdded(DownloadFile file) {
    }

    /** The current file's downloadProgress (percent) changed. */
    default void onDownloadProgress(DownloadFile file) {
    }
}
