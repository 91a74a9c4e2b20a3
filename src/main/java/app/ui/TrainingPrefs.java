/*
 * Builds the training preferences, choosing some defaults at construction from the app
 * configuration singleton and the stored user gender. The avatar default follows the configured
 * initial gender, and the plan group default comes from the configuration. The next-training-day
 * default depends on the gender and on whether the configuration is gender independent. Both
 * singletons must be available before this constructor runs.
 */
package app.ui;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

public final class TrainingPrefs {
    public final Pref<Boolean> tutorialShown;
    public final Pref<Long> nextTrainingDayTimestamp;
    public final Pref<Boolean> trainingAvatar;
    public final Pref<Integer> trainingPlanGroup;
    public final Pref<Integer> nextTrainingDayId;
    public final Pref<Integer> nextTipOfTheDay;
    public Pref<Boolean> userSelectedTrainingDay;

    public TrainingPrefs() {
        tutorialShown = new Pref<Boolean>(Boolean.class, "tutorialShown", Boolean.FALSE);
        nextTrainingDayTimestamp = new Pref<Long>(Long.class, "nextTrainingDayTimestamp", 0L);

        ThreeDAppsConfiguration threeDAppsConfiguration = (ThreeDAppsConfiguration)ThreeDAppsConfiguration.getInstance();
        if (threeDAppsConfiguration.isInitialGenderMale()) {
            trainingAvatar = new Pref<Boolean>(Boolean.class, "trainingAvatar", Boolean.TRUE);
        } else {
            trainingAvatar = new Pref<Boolean>(Boolean.class, "trainingAvatar", Boolean.FALSE);
        }

        trainingPlanGroup = new Pref<Integer>(Integer.class, "trainingPlanGroup", threeDAppsConfiguration.getInitialTrainingPlanGroup());

        int nextTrainingDayId = 1;
        // equalsIgnoreCase is called directly on the result, so the stored gender must not be null
        // here.
        final String gender = UserSettings2.getInstance().gender.get();
        // Day 51 is chosen only when the gender is not M in any letter case and the configuration
        // is gender dependent. For example, "f" with a gender-dependent setup gives 51, while "m"
        // gives 1.
        if (!gender.equalsIgnoreCase("M") && !((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).isGenderIndependent()) {
            nextTrainingDayId = 51;
        }
        this.nextTrainingDayId = new Pref<Integer>(Integer.class, "nextTrainingDayId", nextTrainingDayId);
        this.nextTipOfTheDay = new Pref<Integer>(Integer.class, "nextTipOfTheDay", 0);
        this.userSelectedTrainingDay = new Pref<Boolean>(Boolean.class, "userSelectedTrainingDay", Boolean.FALSE);
    }
}
