/*
 * DownloadListener in which every callback does nothing, including the two default methods
 * onDownloadAdded and onDownloadProgress, whose empty interface bodies it keeps, so passing it
 * discards all download events.
 */
package app.ui;

import com.dradatro.android.amazon.files.DownloadFile;

/**
 * Download listener that ignores all events.
 */

public final class NoOpListener implements DownloadListener {
    @Override
    public final void onDownloadStarted() {
    }

    @Override
    public final void onDownloadFailed(Exception ex) {
    }

    @Override
    public final void onDownloadFinished(DownloadFile file) {
    }

    @Override
    public final void onDownloadComplete() {
    }

    @Override
    public final void onDownloadResumed() {
    }

    @Override
    public final void onDownloadPaused() {
    }

    @Override
    public final void onFileDownloaded(DownloadFile file) {
    }

    @Override
    public final void onFileStarted(DownloadFile file) {
    }

    @Override
    public final void onDownloadCancelled() {
    }
}
