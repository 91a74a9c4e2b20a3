/*
 * Main-thread relay posted by onDownloadStarted. It fires for each file that starts and calls
 * onBatchStarted on whichever listener is current when it runs.
 */
package com.dradatro.android.amazon.download;

import com.dradatro.android.amazon.files.DownloadFile;

final class BatchStartRunnable implements Runnable {
    final AmazonDownload service;
    final DownloadFile file;

    BatchStartRunnable(AmazonDownload service, DownloadFile file) {
        this.service = service;
        this.file = file;
    }

    @Override
    public final void run() {
        this.service.listener.onBatchStarted();
    }
}
