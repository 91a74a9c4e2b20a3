/*
 * Follows a data-location move for SettingsActivity. Progress values are only logged and status
 * texts are ignored. Success and failure each post a Runnable that shows a toast; the failure
 * Runnable also writes the other data location back to settings.
 */
package com.dradatro.android.sixpack.activities;

import com.dradatro.android.common.util.log.AppLog;
import app.ui.DataMoveCallback;

final class DataMoveListener implements DataMoveCallback {
	final SettingsActivity activity;

	DataMoveListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void updateStatusText(int i, String statusText) {
	}

	@Override
	public final void updateProgress(int current, int defaultValue) {
	}

	@Override
	public final void updateProgress(int value) {
		AppLog.debug("butt",
				"settingsActivity:.dataMoveListener::updateProgress: " + value);
	}

	@Override
	public final void onSuccess(int operationId, Object defaultValue) {
		// The result is posted with runOnUiThread, so the toast is shown on the UI thread
		// whichever thread calls back.
		activity.runOnUiThread(new DataMoveSuccessRunnable(this));
	}

	@Override
	public final void onError(int errorCode, Exception e, String errorMessage) {
		activity.runOnUiThread(new DataMoveErrorRunnable(this));
	}
}
