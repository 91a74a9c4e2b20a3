/*
 * Main-thread relay posted by DownloadTask once a file has been renamed into place, unpacked if
 * needed and had its URIs updated.
 */
package com.dradatro.android.amazon.download;

import com.dradatro.android.amazon.files.DownloadFile;

final class FileFinishedRunnable implements Runnable {
    final AmazonDownload service;
    final DownloadFile file;

    FileFinishedRunnable(AmazonDownload service, DownloadFile file) {
        this.service = service;
        this.file = file;
    }

    @Override
    public final void run() {
        this.service.listener.onFileFinished(this.file);
    }
}
