/*
 * Opens the Facebook page. If the package lookup succeeds, it launches the app's profile link. Any
 * exception, including a missing package or a failed start, falls back to the web page.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class FacebookClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	FacebookClickListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		try {
			activity.getPackageManager().getPackageInfo(
					"com.facebook.katana", 0);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("fb://profile/0000000000"));
			activity.startActivity(intent);
		} catch (Exception e) {
			activity.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/fitcompany")));
		}
		// Returns false, unlike the other settings listeners here, so the preference's default
		// click handling still runs.
		return false;
	}
}
