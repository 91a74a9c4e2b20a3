/*
 * Background thread started by cancelDownloads. It aborts the downloader's stream and transfer,
 * records the current file as finished, and posts CleanupDoneRunnable to the main thread.
 */
package com.dradatro.android.amazon.download;

final class CleanupThread extends Thread {
    final AmazonDownload service;

    CleanupThread(AmazonDownload service) {
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            this.service.downloader.inputStreamAbort();
            this.service.downloader.downloadAbort();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when an abort throws, so the client is always told that cleanup ended.
            this.service.finishedFiles.add(this.service.downloader.currentFile);
            this.service.handler.post(new CleanupDoneRunnable(this));
        }
    }
}
