/*
 * Receives the result of a partner-account web request for PartnerSettingsActivity. On success it
 * refreshes the connection state and the authorize button. On failure it logs and shows a
 * connection error. Both paths hide the authorize progress bar.
 */
package com.dradatro.android.sixpack.activities;

import com.dradatro.android.common.util.log.AppLog;
import app.ui.WebserviceCallback;

final class PartnerSettingsCallback implements WebserviceCallback {
	final PartnerSettingsActivity activity;

	PartnerSettingsCallback(PartnerSettingsActivity partnerSettingsActivity) {
		this.activity = partnerSettingsActivity;
	}

	@Override
	public final void onSuccess(int operationName, Object result) {
		activity.updateConnectionState();
		activity.updateAuthorizeButton();
		activity.setProgressVisible(activity.authorizeProgressBar, false);
	}

	@Override
	public final void onError(int operationName, Exception e,
			String errorMessage) {
		// The error path skips the state refresh. It logs the exception under the activity's tag
		// with no message text, then shows the error for this operation.
		AppLog.error(activity.logTag, null, e);
		activity.setProgressVisible(activity.authorizeProgressBar, false);
		activity.showError(operationName, false, false);
	}
}
