/*
 * Opens the feedback URL from the app configuration through LocaleUnits.openUrl when the
 * preference is clicked, and returns true to mark the click handled.
 */
package com.dradatro.android.sixpack.activities;

import android.preference.Preference;

import com.dradatro.android.common.util.LocaleUnits;

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	FeedbackClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		LocaleUnits.openUrl(activity, activity.appConfiguration.getFeedbackUrl());
		return true;
	}

}
