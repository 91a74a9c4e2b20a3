/*
 * Defers a download-started notification: running this calls onDownloadStarted on the listener of
 * the download given to the constructor.
 */
package app.ui;

import com.dradatro.android.amazon.download.AmazonDownload;

public final class TaskStartedRunnable implements Runnable
{
	private final AmazonDownload download;

	public TaskStartedRunnable(final AmazonDownload download)
	{
		this.download = download;
	}

	@Override
	public void run()
	{
		download.listener.onDownloadStarted();
	}
}
