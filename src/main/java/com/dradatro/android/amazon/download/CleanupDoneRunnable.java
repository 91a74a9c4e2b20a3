/*
 * Final step of cancellation on the main thread: recounts the notification, clears the current
 * file and tells the listener that cleanup finished.
 */
package com.dradatro.android.amazon.download;

final class CleanupDoneRunnable implements Runnable {
    final CleanupThread cleanupThread;

    CleanupDoneRunnable(CleanupThread cleanupThread) {
        this.cleanupThread = cleanupThread;
    }

    @Override
    public final void run() {
        this.cleanupThread.service.updateNotificationCount();
        this.cleanupThread.service.downloader.currentFile = null;

        this.cleanupThread.service.listener.onCleanupFinished();
    }
}
