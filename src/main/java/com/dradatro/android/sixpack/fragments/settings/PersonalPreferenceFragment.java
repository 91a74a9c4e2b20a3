/*
 * Builds the personal section of settings: the login entry, social sharing, the notifications
 * entry and partners. The static inject and initialize pair works on a PersonalPreferenceHolder so
 * that other screens can reuse it. Inject finds the preferences by key; initialize, which must
 * follow it, then sets titles, summaries, order, enabled state and click handlers. Tapping the
 * login entry calls logout3, resets stored training and session values, and restarts at
 * StartActivity. The notifications entry either opens NotificationsPreferenceFragment or shows a
 * dialog leading to system settings, depending on whether notifications were enabled when
 * initialize ran.
 */
package com.dradatro.android.sixpack.fragments.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;

import com.dradatro.android.appstart.StartActivity;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.voicefeedback.R;

import app.ui.AppPreferences;
import app.ui.AppStartupInitializer;
import app.ui.PermissionManager;
import app.ui.SessionPrefs;
import app.ui.TrainingPrefs;
import app.ui.UserSettings2;

public class PersonalPreferenceFragment extends BasePreferenceFragment {
	/**
	 * Filled by injectPreferences and read by initializePreferences.
	 */
	private final PersonalPreferenceHolder preferenceHolder = new PersonalPreferenceHolder();

	@NonNull
	public static String getUserLoggedInString(Context context, String userNameFirst, String userNameLast, String userEmail, int login) {
		StringBuilder builder = new StringBuilder();
		builder.append(userNameFirst).append(" ").append(userNameLast);
		builder.append(" (");
		if (login == 2) {
			builder.append(context.getString(R.string.facebook));
		} else if (login == 6 || login == 3) {
			builder.append(context.getString(R.string.google));
		} else {
			builder.append(userEmail);
		}
		builder.append(")");
		return builder.toString();
	}

    public static void initializePersonalPreferences(PersonalPreferenceHolder preferenceHolder, PreferenceScreen preferenceScreen, FragmentActivity activity) {
        final AppStartupInitializer appStartupInitializer = new AppStartupInitializer();

        UserSettings2 userSettings2 = UserSettings2.getInstance();
        // A null settings instance is treated as non-premium here, which disables social sharing.
        if (userSettings2 != null && userSettings2.isPremium()) {
            preferenceHolder.socialSharingPreference.setEnabled(true);
        } else {
            preferenceHolder.socialSharingPreference.setEnabled(false);
        }

        // Setting the title and order before the click listener means the entry already shows the
        // right text when the listener is attached.
        setLoginLogoutText(preferenceHolder, preferenceScreen, activity);
        preferenceHolder.loginPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Logout runs first. The locally stored values are then reset, the settings
                // activity finishes, and the start screen opens last.
                appStartupInitializer.logout3(activity);

                //remove locally stored training plan prefs
                if (AppPreferences.trainingPrefs != null) {
                    TrainingPrefs trainingPrefs = AppPreferences.trainingPrefs;
					ThreeDAppsConfiguration config = (ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance();

					trainingPrefs.nextTrainingDayTimestamp.set(0L);
					// The next training day is 51 unless the gender is "M" in any case or the app
					// is gender-independent, in which case it is 1. For example, gender "f" with a
					// gender-dependent config gives 51, and "m" gives 1.
					trainingPrefs.nextTrainingDayId.set(!UserSettings2.getInstance().gender.getValue().equalsIgnoreCase("M") && !config.isGenderIndependent()? 51 : 1);
					trainingPrefs.trainingPlanGroup.set(config.getInitialTrainingPlanGroup());
					trainingPrefs.nextTipOfTheDay.set(0);
					trainingPrefs.tutorialShown.set(false);
					trainingPrefs.userSelectedTrainingDay.set(false);
                }
                if (AppPreferences.sessionPrefs != null) {
                    SessionPrefs sessionPrefs = AppPreferences.sessionPrefs;
                    sessionPrefs.lastSessionSync.set(0L);
                    // -1 marks that no custom workout was used last, while the sync time goes back
                    // to 0.
                    sessionPrefs.lastCustomWorkout.set(-1);
                }

                activity.setResult(Activity.RESULT_OK);
                activity.finish();

                // CLEAR_TASK, together with NEW_TASK, drops the
                // settings stack before the start screen opens.
                activity.startActivity(new Intent(activity, StartActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                );

                return true;
            }
        });

		// The handler is chosen once, when initialize runs. If the user enables notifications
		// later, the dialog handler stays until initialize runs again.
		if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
			preferenceHolder.notificationsSettingsPreference.setOnPreferenceClickListener((preference) -> {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(com.dradatro.android.butttrainer.lite.R.string.settings_enable_notifications_dialog_title);
				builder.setNegativeButton(R.string.cancel, null);
				// Cancel only closes the dialog; the positive button opens the settings screen
				// that PermissionManager's intent points to.
				builder.setPositiveButton(R.string.settings, (dialog, which) -> activity.startActivity(PermissionManager.createSettingsIntent(activity)));
				builder.setMessage(com.dradatro.android.butttrainer.lite.R.string.settings_enable_notifications_dialog_message);
				builder.show();
				return true;
			});
		} else {
			preferenceHolder.notificationsSettingsPreference.setOnPreferenceClickListener(preference -> {
                // The notifications screen replaces the settings content container and joins the
                // back stack, so Back returns to this screen.
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(com.dradatro.android.butttrainer.lite.R.id.activity_settings_content, new NotificationsPreferenceFragment())
                        .addToBackStack(null)
                        .commit();
				return true;
			});
		}
    }

	public static void injectPersonalPreferences(PersonalPreferenceHolder preferenceHolder, PreferenceScreen preferenceScreen) {
		final Context context = preferenceScreen.getContext();
		// Only partnersPreference is null-checked later, so the other three keys must exist in the
		// loaded screen.
		preferenceHolder.loginPreference = preferenceScreen.findPreference(context.getString(R.string.pref_key_login));
		preferenceHolder.socialSharingPreference = preferenceScreen.findPreference(context.getString(R.string.pref_key_social_network_accounts));
		preferenceHolder.notificationsSettingsPreference = preferenceScreen.findPreference(context.getString(R.string.pref_key_push_notifications));
		preferenceHolder.partnersPreference = preferenceScreen.findPreference(context.getString(R.string.pref_key_partners));
	}

	private static void setLoginLogoutText(PersonalPreferenceHolder preferenceHolder, PreferenceScreen preferenceScreen, Context context) {
		UserSettings2 userSettings2 = UserSettings2.getInstance();
		// Here the premium flag decides whether the entry shows logout with the account summary or
		// login.
		if (userSettings2.isPremium()) {
			preferenceHolder.loginPreference.setTitle(com.dradatro.android.butttrainer.lite.R.string.logout);

			String userEmail = userSettings2.email.getValue();
			String userNameFirst = userSettings2.firstName.getValue();
			String userNameLast = userSettings2.lastName.getValue();
			int userLogin = userSettings2.loginType.getValue();
			String userLoggedIn = getUserLoggedInString(context, userNameFirst, userNameLast, userEmail, userLogin);

			// The other entries are placed just before the partners entry, and login goes last.
			// With partners at order 10: social 7, notifications 8, partners 9, login 10. Without
			// partners the base is Integer.MAX_VALUE, and the subtractions cannot overflow.
			int partnerOrder = (preferenceHolder.partnersPreference != null) ? preferenceHolder.partnersPreference.getOrder() : Integer.MAX_VALUE;

			preferenceHolder.loginPreference.setSummary(userLoggedIn);
			preferenceHolder.socialSharingPreference.setOrder(partnerOrder - 3);
			preferenceHolder.notificationsSettingsPreference.setOrder(partnerOrder - 2);
			if (preferenceHolder.partnersPreference != null) {
				preferenceHolder.partnersPreference.setOrder(partnerOrder - 1);
			}
			preferenceHolder.loginPreference.setOrder(partnerOrder);
			preferenceHolder.socialSharingPreference.setEnabled(true);
		} else {
			preferenceHolder.loginPreference.setTitle(R.string.login);
			preferenceHolder.loginPreference.setSummary("");
			// With order 1, the login entry comes near the top for users who are not premium.
			preferenceHolder.loginPreference.setOrder(1);
			preferenceHolder.socialSharingPreference.setEnabled(false);
		}
	}

	@Override
	protected void initializePreferences() {
		initializePersonalPreferences(preferenceHolder, getPreferenceScreen(), getActivity());
	}

	@Override
	protected void injectPreferences() {
		addPreferencesFromResource(com.dradatro.android.butttrainer.lite.R.xml.pref_personal);
		injectPersonalPreferences(preferenceHolder, getPreferenceScreen());
	}

	/**
	 * Plain public fields, so that this fragment and the combined phone screen can each own a
	 * holder. Inject fills it and initialize reads it.
	 */
	public static class PersonalPreferenceHolder {
		public Preference loginPreference;
		public Preference socialSharingPreference;
		public Preference notificationsSettingsPreference;
		public Preference partnersPreference;
	}

}
