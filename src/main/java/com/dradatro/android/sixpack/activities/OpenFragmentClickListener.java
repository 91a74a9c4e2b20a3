/*
 * Whatever preference it is attached to, it always opens TrainingDayChooserFragment in
 * IntentFactory, and returns true to mark the click handled.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.preference.Preference;

import com.dradatro.android.sixpack.fragments.TrainingDayChooserFragment;

import app.ui.IntentFactory;

final class OpenFragmentClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	OpenFragmentClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Intent i = IntentFactory.createIntent(activity,
				TrainingDayChooserFragment.class);
		activity.startActivity(i);
		return true;
	}

}
