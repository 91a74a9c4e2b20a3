/*
 * Ends the service on the main thread. The listener is told first, then foreground state and its
 * notification are removed and the service stops itself.
 */
package com.dradatro.android.amazon.download;

final class StopServiceRunnable implements Runnable {
    final AmazonDownload service;

    StopServiceRunnable(AmazonDownload service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.listener.onServiceStop();
        this.service.stopForeground(true);
        this.service.stopSelf();
    }
}
