/*
 * Inflates the workout settings XML; its own initializePreferences does nothing. The static helper
 * removes the trainer avatar choice from a given screen when the app configuration reports fewer
 * than two avatars.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceScreen;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

public class WorkoutPreferenceFragment extends BasePreferenceFragment {
    @Override
    protected void injectPreferences() {
        addPreferencesFromResource(R.xml.pref_workout);
    }

    @Override
    protected void initializePreferences() {
    }

    public static void initializeWorkoutPreferences(WorkoutPreferenceHolder workoutPreferenceHolder, PreferenceScreen preferenceScreen, Activity activity) {
        ThreeDAppsConfiguration config = (ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance();
        Context context = preferenceScreen.getContext();
        // With zero or one avatar there is nothing to choose, so the preference named by the
        // pref_key_choose_trainer_avatar string is removed from the screen.
        if (config.getAvatarCount() < 2) {
            preferenceScreen.removePreference(preferenceScreen.findPreference(context.getString(R.string.pref_key_choose_trainer_avatar)));
        }
    }

    public static class WorkoutPreferenceHolder {
    }
}
