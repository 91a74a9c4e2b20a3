/*
 * Handles the invite-friends preference. When the user has a Facebook access token, it opens the
 * Facebook friends screen. Otherwise it builds a share chooser whose subject and body come from
 * string resources, filled with the app name, the version and fixed web addresses.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.preference.Preference;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ui.activities.FacebookFriendsActivity;
import com.dradatro.android.common.util.ShareIntentBuilder;
import com.dradatro.android.common.viewmodel.ViewModel;

final class InviteFriendsClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	InviteFriendsClickListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		if (ViewModel.getInstance().getSettingsViewModel().getUserSettings()
				.hasFacebookAccessToken()) {
			Intent iSocialNetwork = new Intent(activity,
					FacebookFriendsActivity.class);
			activity.startActivity(iSocialNetwork);
		} else {
			String subject = activity.getString(
					R.string.invite_subject, "fitcompany");
			// invite_body takes three arguments in order: the app name, a space and the version
			// name; then the full link; then the short site address.
			String text = String
					.format(activity.getString(R.string.invite_body),
							(activity.appConfiguration
									.getAppname(activity))
									+ " "
									+ ApplicationStatus
									.getInstance().getVersionInfo().versionName,
							"http://www.fitcompany.example/de/apps/fitcompany",
							"www.fitcompany.example");
			String title = activity.getString(R.string.settings_invite_friends);
			ShareIntentBuilder chooser = new ShareIntentBuilder(activity);
			chooser.setChooserTitle(title).setText(text).setSubject(subject);
			chooser.build().show();
		}
		// Both branches return true, so the click always counts as handled.
		return true;
	}

}
