package app.ui;

import com.dradatro.android.amazon.download.AmazonDownload;
import com.dradatro.android.amazon.files.DownloadFile;

public final class DownloadProgressRunnable implements Runnable
{
	private final AmazonDownload download;
	private final DownloadFile file;

	public DownloadProgressRunnable(final AmazonDownload download, final DownloadFile file) {
		this.download = download;
		this.file = file;
	}

	@Override
	public void run()
	{
		download.listener.onDownloadProgress(file);
	}
}
