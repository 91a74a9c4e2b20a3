/*
 * When run, updates notification progress, sets the downloader's current file to null, then calls
 * the listener's onCancelled, in that order.
 */
package app.ui;

import com.dradatro.android.amazon.download.AmazonDownloadCallback;

public final class CancelRecoveryRunnable implements Runnable
{
	private final AmazonDownloadCallback callback;

	public CancelRecoveryRunnable(final AmazonDownloadCallback callback)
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
