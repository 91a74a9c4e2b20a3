/*
 * Flavour configuration of the butt trainer lite app (package com.dradatro.android.butttrainer.lite):
 * the values ThreeDAppsConfiguration leaves to its flavour. The app branch is the name the cross
 * promotion lists this app under; the plan starts in group 1 with two trainer avatars; sessions are
 * stored with this flavour's sport type. The lite exercises are the ones of the level 1 training
 * days (the days a lite user can train), read once from the training plan in the content provider.
 * Ad ids, the licensing key and the New Relic token are placeholders: no key is configured here.
 */
package commonFiles;

import android.content.Context;

import com.dradatro.android.butttrainer.lite.ContentCallbacks;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;
import com.dradatro.android.sixpack.settings.SixpackVoiceFeedbackSettings;

import java.util.ArrayList;
import java.util.List;

import internal.ContentManager;

public class ButtConfiguration extends ThreeDAppsConfiguration
{
    private static final String APP_BRANCH = "butttrainer";

    /**
     * Sport type id of the sessions this flavour records and accepts from the server.
     */
    private static final int SPORT_TYPE = 54;

    /**
     * Plan group of a new user; both avatars share it.
     */
    private static final int TRAINING_PLAN_GROUP = 1;

    private static final int AVATAR_COUNT = 2;

    /**
     * Built by the first getLiteExercises call; null until then.
     */
    private volatile List<Integer> liteExercises;

    /**
     * Also sets up content once: the content screen's requests reach the app's callbacks. The voice
     * coach settings are this app's from the start, so that the settings screen and the coach share
     * them.
     */
    @Override
    public void init(Context context)
    {
        super.init(context);
        ContentManager.getInstance().configuration = new ContentManager.Configuration(new ContentCallbacks());
        SixpackVoiceFeedbackSettings.getInstance();
    }

    /**
     * The settings screen the drawer's settings row opens.
     */
    @Override
    public Class<?> getSettingsActivityClass()
    {
        return app.ui.SettingsActivity.class;
    }

    @Override
    public String getLeaderBoardApplicationName()
    {
        return APP_BRANCH;
    }

    @Override
    public String getGamificationAppBranch()
    {
        return APP_BRANCH;
    }

    @Override
    public String getTargetAppBranch()
    {
        return APP_BRANCH;
    }

    /**
     * False: every exercise has both a skin and a muscle video.
     */
    @Override
    public boolean onlySkinVideosAvailable()
    {
        return false;
    }

    /**
     * False: a user whose gender is not "M" starts on the female plan (day 51).
     */
    @Override
    public boolean isGenderIndependent()
    {
        return false;
    }

    /**
     * A new user starts with the female trainer.
     */
    @Override
    public boolean isInitialGenderMale()
    {
        return false;
    }

    @Override
    public int getInitialTrainingPlanGroup()
    {
        return TRAINING_PLAN_GROUP;
    }

    @Override
    public int getDefaultSportType()
    {
        return SPORT_TYPE;
    }

    @Override
    public int getAvatarCount()
    {
        return AVATAR_COUNT;
    }

    /**
     * This flavour ships no predefined custom workouts.
     */
    @Override
    public List<TrainingDay> getCustomWorkouts()
    {
        return new ArrayList<>();
    }

    /**
     * Ids of the exercises of the level 1 days of the initial plan group. An empty plan gives an
     * empty list, which is not kept, so a later call reads the plan again.
     */
    @Override
    public List<Integer> getLiteExercises()
    {
        List<Integer> exercises = this.liteExercises;
        if (exercises != null)
        {
            return exercises;
        }

        exercises = new ArrayList<>();
        final ContentProviderManager contentProviderManager = ContentProviderManager.getInstance(this.context);
        final List<TrainingDay> liteDays = contentProviderManager.getTrainingDays(getInitialTrainingPlanGroup(), 1);
        if (liteDays != null)
        {
            for (TrainingDay liteDay : liteDays)
            {
                final TrainingDay day = contentProviderManager.getTrainingDay(liteDay.getTrainingDayId());
                if (day == null || day.getTrainingSets() == null)
                {
                    continue;
                }
                for (TrainingSet set : day.getTrainingSets())
                {
                    if (set.getExercise() != null && !exercises.contains(set.getExercise().getId()))
                    {
                        exercises.add(set.getExercise().getId());
                    }
                }
            }
        }

        if (!exercises.isEmpty())
        {
            this.liteExercises = exercises;
        }
        return exercises;
    }

    @Override
    public String getAdIdAfterWorkoutInterstitial()
    {
        return "/YOUR_AD_NETWORK_CODE/after_workout_interstitial";
    }

    @Override
    public String getAdIdNavigatorActivityInterstitial()
    {
        return "/YOUR_AD_NETWORK_CODE/navigator_interstitial";
    }

    @Override
    public String getAdIdVideoOverviewBanner()
    {
        return "/YOUR_AD_NETWORK_CODE/video_overview_banner";
    }

    @Override
    public String getAdIdTrainingDayBanner()
    {
        return "/YOUR_AD_NETWORK_CODE/training_day_banner";
    }

    @Override
    public String getAdIdTrainingDayChooserBanner()
    {
        return "/YOUR_AD_NETWORK_CODE/training_day_chooser_banner";
    }

    /**
     * Placeholder; the licence and billing checks that take it stay in force and do not pass with
     * it.
     */
    @Override
    public String getLicensingKey()
    {
        return "YOUR_LICENSING_KEY";
    }

    @Override
    public boolean isNewRelicAvailable()
    {
        return false;
    }

    @Override
    public String getNewrelicApplicationToken()
    {
        return "YOUR_NEWRELIC_APPLICATION_TOKEN";
    }

    /**
     * The CRM (push provider) and the app session / install attribution tracking run in this flavour.
     */
    @Override
    public boolean isCrmEnabled()
    {
        return true;
    }

    @Override
    public boolean isAppSessionTrackingEnabled()
    {
        return true;
    }
}
