/*
 * Holds the title, icon and circular progress views of one video download row, plus its owning
 * layout.
 */
package com.dradatro.android.sixpack.layout;

import android.widget.ImageView;
import android.widget.TextView;

final class VideoDownloadItemHolder {
	TextView titleView;
	ImageView iconView;
	CircularProgressView progressView;
	final VideoDownloadLayout downloadLayout;

	private VideoDownloadItemHolder(VideoDownloadLayout downloadLayout) {
		this.downloadLayout = downloadLayout;
	}

	/**
	 * The byte argument is ignored, and this only delegates to the private constructor.
	 */
	VideoDownloadItemHolder(VideoDownloadLayout downloadLayout, byte unused) {
		this(downloadLayout);
	}
}
