/*
 * Holds a download and one of its files, so that whenever run executes, on whatever thread, it
 * reports that file to the download's listener.
 */
package app.ui;

import com.dradatro.android.amazon.download.AmazonDownload;
import com.dradatro.android.amazon.files.DownloadFile;

public final class DownloadAddedRunnable
        implements Runnable
{
    private final AmazonDownload download;
    private final DownloadFile file;

    @Override
    public final void run()
    {
        // The listener is read at run time, not at construction.
        this.download.listener.onDownloadAdded(this.file);
    }

    public DownloadAddedRunnable(AmazonDownload download, DownloadFile downloadfile)
    {
        this.download = download;
        this.file = downloadfile;
    }
}
