package com.dradatro.android.sixpack.settings;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import app.ui.AppPreferences;
import app.ui.Pref;
import app.ui.TrainingPrefs;

/**
 * The user's training plan state kept in the default preferences: whether a level was chosen,
 * whether the account profile was applied to the plan, the end of the plan history, the 2D voice
 * choice and the gender the plan is made for.
 */
public final class PlanSettings {
    public final Pref<Boolean> levelChosen = new Pref<Boolean>(Boolean.class, "planLevelChosen", Boolean.FALSE);
    public final Pref<Boolean> profileApplied = new Pref<Boolean>(Boolean.class, "planProfileApplied", Boolean.FALSE);
    public final Pref<Long> trainingPlanEnd = new Pref<Long>(Long.class, "planTrainingPlanEnd", 0L);
    public final Pref<Boolean> use2D = new Pref<Boolean>(Boolean.class, "planUse2D", Boolean.FALSE);
    public final Pref<String> gender = new Pref<String>(String.class, "planGender", "m");

    /**
     * Stores the gender; while no level is chosen yet, the plan starts on the gender's first day:
     * day 1 for "M", day 51 otherwise (unless the app is gender independent).
     */
    public void setGender(String newGender) {
        if (newGender == null) {
            return;
        }
        this.gender.set(newGender);
        if (!this.levelChosen.get()) {
            if (AppPreferences.trainingPrefs == null) {
                AppPreferences.trainingPrefs = new TrainingPrefs();
            }
            boolean genderIndependent = ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).isGenderIndependent();
            int firstDay = newGender.equalsIgnoreCase("M") || genderIndependent ? 1 : 51;
            AppPreferences.trainingPrefs.nextTrainingDayId.set(firstDay);
        }
    }
}
