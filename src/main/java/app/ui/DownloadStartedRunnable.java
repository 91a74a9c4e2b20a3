/*
 * Packages the download-started callback as a Runnable: run calls onDownloadStarted on the
 * listener of the download given to the constructor.
 */
package app.ui;

import com.dradatro.android.amazon.download.AmazonDownload;
import com.dradatro.android.amazon.files.DownloadFile;

public final class DownloadStartedRunnable implements Runnable
{
    private final AmazonDownload download;
    private final DownloadFile file;
    
    @Override
    public final void run() {
        // The download's listener must be set before run is called.
        this.download.listener.onDownloadStarted();
    }

    public DownloadStartedRunnable(final AmazonDownload download, final DownloadFile file) {
        this.download = download;
        this.file = file;
    }
}
