/*
 * Events a bound client receives from the download service. Most arrive on the main thread, but
 * onBatchFailed comes straight from the worker thread.
 */
package com.dradatro.android.amazon.download;

import com.dradatro.android.amazon.files.DownloadFile;

public interface DownloadListener {
    void onBatchStarted();

    void onFileProgress(DownloadFile downloadFile);

    void onBatchFinished();

    void onBatchFailed(Exception e);

    void onFileFinished(DownloadFile downloadFile);

    void onQueueUpdated();

    void onFileSkipped(DownloadFile downloadFile);

    void onServiceStop();

    void onCleanupFinished();
}
