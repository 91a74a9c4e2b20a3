/*
 * Main-thread relay posted by onFileFailedAndSkipped after the file was added to finishedFiles; it
 * tells the listener the file was skipped.
 */
package com.dradatro.android.amazon.download;

import com.dradatro.android.amazon.files.DownloadFile;

final class FileSkippedRunnable implements Runnable {
    final AmazonDownload service;
    final DownloadFile file;

    FileSkippedRunnable(AmazonDownload service, DownloadFile file) {
        this.service = service;
        this.file = file;
    }

    @Override
    public final void run() {
        this.service.listener.onFileSkipped(this.file);
    }
}
