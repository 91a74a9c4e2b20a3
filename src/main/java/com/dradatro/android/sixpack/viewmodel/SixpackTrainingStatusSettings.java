/*
 * Holds training progress as typed settings: the avatar choice, the tutorial flag, the next
 * training day and its timestamp, the plan group and the next tip index. Each field is final and
 * bound to a private key, so callers change values through the initializers rather than by
 * replacing fields.
 */
package com.dradatro.android.sixpack.viewmodel;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.settings.SettingsInitializer;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

public class SixpackTrainingStatusSettings
{
	public static final int INVALID_DAY = -1;

	private static final String KEY_NEXT_TRAINING_DAY_ID = "nextTrainingDayId";
	private static final String KEY_NEXT_TRAINING_DAY_TIMESTAMP = "nextTrainingDayTimestamp";
	private static final String KEY_TRAINING_AVATAR = "trainingAvatar";
	private static final String KEY_TUTORIAL_SHOWN = "tutorialShown";
	private static final String KEY_TRAINING_PLAN_GROUP = "trainingPlanGroup";
	private static final String KEY_NEXT_TIP_OF_THE_DAY = "nextTipOfTheDay";

	public final SettingsInitializer<Boolean> isAvatarMale;
	public final SettingsInitializer<Boolean> tutorialShown;
	public final SettingsInitializer<Long> nextTrainingDayTimestamp;
	public final SettingsInitializer<Integer> nextTrainingDayId;
	public final SettingsInitializer<Integer> trainingPlanGroup;
	public final SettingsInitializer<Integer> nextTipOfTheDay;

	public SixpackTrainingStatusSettings()
	{
		isAvatarMale = new SettingsInitializer<Boolean>(Boolean.class, KEY_TRAINING_AVATAR, true);
		tutorialShown = new SettingsInitializer<Boolean>(Boolean.class, KEY_TUTORIAL_SHOWN, false);
		nextTrainingDayTimestamp = new SettingsInitializer<Long>(Long.class, KEY_NEXT_TRAINING_DAY_TIMESTAMP, 0L);
		nextTrainingDayId = new SettingsInitializer<Integer>(Integer.class, KEY_NEXT_TRAINING_DAY_ID, 1);
		// The plan group default comes from the project configuration. That configuration must
		// already be set on ApplicationStatus and must be a ThreeDAppsConfiguration, or
		// construction fails with an exception.
		trainingPlanGroup = new SettingsInitializer<Integer>(Integer.class, KEY_TRAINING_PLAN_GROUP, (((ThreeDAppsConfiguration)ApplicationStatus
				.getInstance().getProjectConfiguration()).getInitialTrainingPlanGroup()));
		nextTipOfTheDay = new SettingsInitializer<Integer>(Integer.class, KEY_NEXT_TIP_OF_THE_DAY, 0);
	}

	/**
	 * Maps a group code to its stored number: exactly "m" gives 1 and any other string gives 2, so
	 * "M" and "f" both store 2. A null argument throws NullPointerException.
	 */
	public void setTrainingPlanGroup(String trainingPlanGroup)
	{
		if (trainingPlanGroup.equals("m"))
		{
			this.trainingPlanGroup.set(1);
		}
		else
		{
			this.trainingPlanGroup.set(2);
		}
	}
}
