/*
 * Runnable that cancels its owner's download by stopping it, clearing its handle's task and then
 * telling the download's listener it was cancelled.
 */
package app.ui;

import com.dradatro.android.amazon.download.AmazonDownload$3;

public final class CancelFinishedRunnable implements Runnable {
    private final AmazonDownload$3 owner;

    @Override
    public void run() {
        this.owner.val$download.stop();
        this.owner.val$download.handle.task = null;
        this.owner.val$download.listener.onDownloadCancelled();
    }

    public CancelFinishedRunnable(AmazonDownload$3 owner) {
        this.owner = owner;
    }
}
