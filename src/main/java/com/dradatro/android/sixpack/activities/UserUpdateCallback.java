/*
 * Result callback for a user update started from SettingsActivity. Success and failure are only
 * logged; nothing is shown to the user or retried.
 */
package com.dradatro.android.sixpack.activities;

import com.dradatro.android.common.util.log.AppLog;
import app.ui.WebserviceCallback;

final class UserUpdateCallback implements WebserviceCallback {
	final SettingsActivity activity;

	UserUpdateCallback(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public final void onSuccess(int id, Object result) {
		AppLog.debug("butt",
				"SettingsActivity::onPause, userUpdate onSuccess!");
	}

	@Override
	public final void onError(int errorCode, Exception ex, String message) {
		// Failures are logged with the exception, so the stack trace is kept.
		AppLog.error("butt",
				"SettingsActivity::onPause, userUpdate error!", ex);
	}

}
