/*
 * Listener that ignores every event. The service uses it whenever no client listener is set, so
 * events can always be delivered without null checks.
 */
package com.dradatro.android.amazon.download;

import com.dradatro.android.amazon.files.DownloadFile;

public final class NoOpDownloadListener implements DownloadListener {
    @Override
    public final void onBatchStarted() {
    }

    @Override
    public final void onFileProgress(DownloadFile downloadFile) {
    }

    @Override
    public final void onBatchFinished() {
    }

    @Override
    public final void onBatchFailed(Exception e) {
    }

    @Override
    public final void onFileFinished(DownloadFile downloadFile) {
    }

    @Override
    public final void onQueueUpdated() {
    }

    @Override
    public final void onFileSkipped(DownloadFile downloadFile) {
    }

    @Override
    public final void onCleanupFinished() {
    }

    @Override
    public final void onServiceStop() {
    }
}
