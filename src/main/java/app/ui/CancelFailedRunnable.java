/*
 * Runnable that refreshes the download notification, clears the downloader's current file and only
 * then reports cancellation, so the listener already sees no current file.
 */
package app.ui;

import com.dradatro.android.amazon.download.AmazonDownloadCallback;

public final class CancelFailedRunnable implements Runnable
{
	private final AmazonDownloadCallback callback;

	public CancelFailedRunnable(final AmazonDownloadCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		callback.download.updateNotificationProgress();
		callback.download.downloader.currentFile = null;
		callback.download.listener.onCancelled();
	}
}
