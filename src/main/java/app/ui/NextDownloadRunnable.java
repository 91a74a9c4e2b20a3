/*
 * Runnable that clears the current file, reports a pause to the listener, then drops the
 * foreground notification and stops the service.
 */
package app.ui;

import com.dradatro.android.amazon.download.AmazonDownload;

public final class NextDownloadRunnable implements Runnable
{
	private final AmazonDownload download;

	public NextDownloadRunnable(final AmazonDownload download)
	{
		this.download = download;
	}

	@Override
	public void run()
	{
		download.setCurrentDownloadingFile(null);
		download.listener.onDownloadPaused();
		download.stopForeground(true);
		download.stopSelf();
	}
}
