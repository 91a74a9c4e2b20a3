/*
 * Combines the personal, workout, voice coach and "more" sections into one settings screen. It
 * loads each section's preference XML under a category header, then reuses the per-section
 * fragments' static inject and initialize helpers. The four holders belong to this fragment, which
 * passes them between the inject and initialize steps. updatePersonalPreferences runs only the
 * personal initialize step again, refreshing the login entry and the notifications handler without
 * rebuilding the screen.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.dradatro.android.butttrainer.lite.R;

public class PhoneEntryPreferenceFragment extends BasePreferenceFragment {
	/**
	 * Each holder keeps the preference references for one section between injectPreferences and
	 * initializePreferences.
	 */
	private final PersonalPreferenceFragment.PersonalPreferenceHolder personalPreferenceHolder = new PersonalPreferenceFragment.PersonalPreferenceHolder();
	private final WorkoutPreferenceFragment.WorkoutPreferenceHolder workoutPreferenceHolder = new WorkoutPreferenceFragment.WorkoutPreferenceHolder();
	private final VoiceCoachPreferenceFragment.VoiceCoachPreferenceHolder voiceCoachPreferenceHolder = new VoiceCoachPreferenceFragment.VoiceCoachPreferenceHolder();
	private final DradatroPreferenceFragment.DradatroPreferenceHolder dradatroPreferenceHolder = new DradatroPreferenceFragment.DradatroPreferenceHolder();

	@Override
	protected void initializePreferences() {
		PersonalPreferenceFragment.initializePersonalPreferences(personalPreferenceHolder, getPreferenceScreen(), getSettingsActivity());
		WorkoutPreferenceFragment.initializeWorkoutPreferences(workoutPreferenceHolder, getPreferenceScreen(), getSettingsActivity());
		VoiceCoachPreferenceFragment.initializeVoiceCoachPreferences(voiceCoachPreferenceHolder, getPreferenceScreen(), getSettingsActivity());
		DradatroPreferenceFragment.initializeDradatroPreferences(dradatroPreferenceHolder, getPreferenceScreen(), getSettingsActivity());
	}

	@Override
	protected void injectPreferences() {
		// The empty XML supplies the root screen that the categories and later XML attach to. Each
		// category is added before its section's XML, so the section's entries follow its header
		// in insertion order.
		addPreferencesFromResource(R.xml.pref_empty);
		PreferenceScreen preferenceScreen = getPreferenceScreen();
		PreferenceCategory personalCategory = new PreferenceCategory(getActivity());
		personalCategory.setTitle(R.string.personal);
		preferenceScreen.addPreference(personalCategory);
		addPreferencesFromResource(R.xml.pref_personal);
		PreferenceCategory workoutCategory = new PreferenceCategory(getActivity());
		workoutCategory.setTitle(R.string.settings_workout);
		preferenceScreen.addPreference(workoutCategory);
		addPreferencesFromResource(R.xml.pref_workout);
		PreferenceCategory voiceCategory = new PreferenceCategory(getActivity());
		voiceCategory.setTitle(R.string.settings_voice_feedback);
		preferenceScreen.addPreference(voiceCategory);
		addPreferencesFromResource(R.xml.pref_voice_coach);
		PreferenceCategory moreCategory = new PreferenceCategory(getActivity());
		moreCategory.setTitle(R.string.settings_header_more);
		preferenceScreen.addPreference(moreCategory);
		addPreferencesFromResource(R.xml.pref_dradatro);
		// The lookups run only after all four XML files are loaded because each one searches the
		// whole combined screen. This means keys must not repeat across the sections.
		PersonalPreferenceFragment.injectPersonalPreferences(personalPreferenceHolder, preferenceScreen);
		DradatroPreferenceFragment.injectDradatroPreferences(dradatroPreferenceHolder, preferenceScreen);
		VoiceCoachPreferenceFragment.injectVoiceCoachPreferences(voiceCoachPreferenceHolder, preferenceScreen);
	}

	@Override
	public void onResume() {
		super.onResume();
		getSettingsActivity().getSupportActionBar().setTitle(com.dradatro.android.voicefeedback.R.string.settings);

		// The action bar is shown again if it is hidden, so that the title set just above is
		// visible.
		if (!getSettingsActivity().getSupportActionBar().isShowing()) {
			getSettingsActivity().getSupportActionBar().show();
		}
	}

	public void updatePersonalPreferences() {
		PreferenceScreen preferenceScreen = getPreferenceScreen();
		// Reuses the holder filled in injectPreferences, so this must not be called before the
		// screen has been injected.
		PersonalPreferenceFragment.initializePersonalPreferences(personalPreferenceHolder, preferenceScreen, getSettingsActivity());
	}
}
