/*
 * Opens AvatarChooserFragment in IntentFactory with the only_choose_avatar extra set
 * to true. It returns true to mark the click handled.
 */
package com.dradatro.android.sixpack.activities;

import android.content.Intent;
import android.preference.Preference;

import com.dradatro.android.sixpack.fragments.AvatarChooserFragment;

import app.ui.IntentFactory;

final class AvatarClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity activity;

	AvatarClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}


	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Intent i = IntentFactory.createIntent(activity, AvatarChooserFragment.class);
		i.putExtra("only_choose_avatar", true);
		activity.startActivity(i);
		return true;
	}
}
