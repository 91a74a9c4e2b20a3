/*
 * Specialises the shared SettingsViewModel by creating each app-specific settings group on first
 * request and returning the same object afterwards. Three getters fill fields inherited from the
 * base class and cast them to the subclasses here. The other two keep their groups in private
 * fields of this class.
 */
package com.dradatro.android.sixpack.viewmodel;

import com.dradatro.android.common.viewmodel.SettingsViewModel;

public class SixpackSettingsViewModel extends SettingsViewModel
{
	public static final String KEY_PARTNERS = "partners";
	public static final String KEY_TERMS_OF_SERVICE = "terms";
	public static final String KEY_CHOOSE_TRAINING_DAY = "chooseTrainingDay";
	public static final String KEY_CHOOSE_TRAINER_AVATAR = "chooseTrainerAvatar";
	public static final String KEY_OPEN_DRADATRO_FITNESS_VIDEO = "openDradatroFitnessVideo";

	private SixpackTrainingStatusSettings trainingStatusSettings;
	private NotificationSettings notificationSettings;

	public SixpackGeneralSettings getGeneralSettings()
	{
		// The cast in the return holds only while the inherited field is null or already a
		// SixpackGeneralSettings; anything else stored there first raises ClassCastException. The
		// same rule applies to the voice feedback and app settings getters.
		if (generalSettings == null)
		{
			generalSettings = new SixpackGeneralSettings();
		}
		return (SixpackGeneralSettings) generalSettings;
	}

	public SixpackVoiceFeedbackSettings getVoiceFeedbackSettings()
	{
		if (voiceFeedbackSettings == null)
		{
			voiceFeedbackSettings = new SixpackVoiceFeedbackSettings();
		}

		return (SixpackVoiceFeedbackSettings) voiceFeedbackSettings;
	}

	public SixpackAppSettings getAppSettings()
	{
		if (appSettings == null)
		{
			appSettings = new SixpackAppSettings();
		}
		return (SixpackAppSettings) appSettings;
	}

	public SixpackTrainingStatusSettings getTrainingStatusSettings()
	{
		if (trainingStatusSettings == null)
		{
			trainingStatusSettings = new SixpackTrainingStatusSettings();
		}
		return trainingStatusSettings;
	}

	public NotificationSettings getNotificationSettings()
	{
		if (notificationSettings == null)
		{
			notificationSettings = new NotificationSettings();
		}
		return notificationSettings;
	}
}
