/*
 * Whatever preference it is attached to, it always opens TrainingDaysFragment in
 * FragmentContainerActivity, and returns true to mark the click handled.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.preference.Preference;

import com.dradatro.android.sixpack.fragments.TrainingDaysFragment;

final class OpenFragmentClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	OpenFragmentClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Intent i = FragmentContainerActivity.createIntent(activity,
				TrainingDaysFragment.class);
		activity.startActivity(i);
		return true;
	}

}
