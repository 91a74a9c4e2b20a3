/*
 * Main-thread relay posted by notifyListenerSync that tells the current listener the queue
 * changed.
 */
package com.dradatro.android.amazon.download;

final class QueueUpdateRunnable implements Runnable {
    final AmazonDownload service;

    QueueUpdateRunnable(AmazonDownload service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.listener.onQueueUpdated();
    }
}
