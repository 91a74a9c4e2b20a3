/*
 * Main-thread relay of one file's progress to the listener current at run time. The file object is
 * shared, so its progress may have moved on by then.
 */
package com.dradatro.android.amazon.download;

import com.dradatro.android.amazon.files.DownloadFile;

final class FileProgressRunnable implements Runnable {
    final AmazonDownload service;
    final DownloadFile file;

    FileProgressRunnable(AmazonDownload service, DownloadFile file) {
        this.service = service;
        this.file = file;
    }

    @Override
    public final void run() {
        this.service.listener.onFileProgress(this.file);
    }
}
