/*
 * Opens SocialNetworkSettingsActivity when the social network preference is clicked. It returns
 * true so the click is treated as handled.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.preference.Preference;

final class SocialNetworkClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	SocialNetworkClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Intent i = new Intent(activity,
				SocialNetworkSettingsActivity.class);
		activity.startActivity(i);
		
		return true;
	}

}
