/*
 * Logs the user out, closes settings with RESULT_OK and opens the login screen with CLEAR_TOP.
 */
package com.dradatro.android.sixpack.activities;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

final class LogoutClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	LogoutClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		activity.sixpackHelper.logout(activity);
		// The result is set before finish so the caller receives RESULT_OK. finish only schedules
		// the close, so the calls after it still run on this activity.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		Intent i = new Intent(activity, SixpackLoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
		activity.updateLoginPreference();
		return true;
	}

}
