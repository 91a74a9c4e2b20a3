/*
 * Cancels the service's current download on a separate thread and reports the outcome through the
 * service's main-thread handler.
 */
package com.dradatro.android.amazon.download;

import app.ui.CancelFailedRunnable;
import app.ui.CancelFinishedRunnable;
import app.ui.CancelRecoveryRunnable;
import app.ui.Logger;

public final class AmazonDownloadClosure3 extends Thread {
    public final AmazonDownload download;

    public AmazonDownloadClosure3(AmazonDownload download) {
        this.download = download;
    }

    // aborts the running download and keeps its file as unfinished
    @Override
    public final void run() {
        Exception error = null;
        // Calls abort and then finishCancel. An Exception from either is logged and kept so that
        // the right result runnable can be chosen.
        try {
            try {
                download.downloader.abort();
                download.downloader.finishCancel();
            } catch (Exception e) {
                error = e;
                Logger.forTag("AmazonDownload").error(e, "cancelDownload");
            }
        } catch (Throwable t) {
            download.unfinishedDownloads.add(download.downloader.currentFile);
            download.handler.post(new CancelFinishedRunnable(this));
            throw t;
        }
        // The current file is recorded as unfinished whether or not the cancel succeeded.
        download.unfinishedDownloads.add(download.downloader.currentFile);
        if (error != null) {
            download.handler.post(new CancelFailedRunnable(this));
        } else {
            download.handler.post(new CancelRecoveryRunnable(this));
        }
    }
}
