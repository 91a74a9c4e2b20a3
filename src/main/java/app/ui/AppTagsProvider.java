/*
 * Turns the user's workout history and training-plan progress into push tags, and posts app open
 * and close events while tagging is enabled. getInstance lazily creates one shared provider, whose
 * constructor registers two sibling package names under their shortened suffix. buildTags adds the
 * parent's base tags first and this class's user tags after them. buildUserTags reads sessions,
 * counts and progress from the content provider and the shared preferences, turning each into a
 * tag. A failure part-way stops collecting but keeps what was already gathered.
 */
package app.ui;

import android.content.Context;

import com.pushwoosh.tags.TagsBundle;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.WorkoutSession;
import com.dradatro.android.sixpack.data.container.TrainingProgress;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

import java.util.List;
import java.util.Map;

public final class AppTagsProvider extends AbstractTagsProvider {
    private AppTagsProvider(Context context) {
        super(context);
        // For a name ending in ".lite" the key keeps the last two segments, so "a.b.app.lite" is
        // stored under "app.lite".
        packageMap.put(getPackageSuffix("com.dradatro.android.legtrainer.lite"), "com.dradatro.android.legtrainer.lite");
        packageMap.put(getPackageSuffix("com.dradatro.android.results.lite"), "com.dradatro.android.results.lite");
    }

    public static AbstractTagsProvider getInstance(Context context) {
        // The provider is created once, with the first context passed; contexts from later calls
        // are not used.
        if (instance == null) {
            instance = new AppTagsProvider(context);
        }
        return instance;
    }

    public static void onAppOpen() {
        // Events are posted only while isEnabled reports true.
        if (isEnabled()) {
            postEvent2("app_open");
        }
    }

    public static void onAppClose() {
        if (isEnabled()) {
            postEvent2("app_close");
        }
    }

    @Override
    public final TagsBundle buildTags() {
        TagsBundle baseTags = super.buildTags();
        TagsBundle userTags = buildUserTags(this.context);
        TagsBundle.Builder builder = new TagsBundle.Builder();
        // Both bundles go through their JSON form into one builder, base tags first, user tags
        // second.
        builder.putAll(baseTags.toJson());
        if (userTags != null) {
            builder.putAll(userTags.toJson());
        }
        return builder.build();
    }

    private static TagsBundle buildUserTags(Context context) {
        TagsBundle.Builder builder = new TagsBundle.Builder();
        // Values that may be missing (no session, no record, no progress) are left out of the tags.
        try {
            // getLastSession2 catches its own errors and returns null, so a failed lookup takes
            // the same path as having no session.
            WorkoutSession lastSession = getLastSession2(context);
            int sessionCount = ContentProviderManager.getInstance(context).getSessionCountByUser(UserSettings2.getInstance().userId.getValue().longValue());
            if (AppPreferences.trainingPrefs == null) {
                AppPreferences.trainingPrefs = new TrainingPrefs();
            }
            // This planned next day id drives both the fallback training day and the progress
            // lookup below.
            int nextTrainingDayId = AppPreferences.trainingPrefs.nextTrainingDayId.get().intValue();
            TrainingDay trainingDay;
            // A last session with training day id -1 makes the day come from the last custom
            // workout id in the session preferences; otherwise the next planned day is used.
            if (lastSession != null && lastSession.getTrainingDayId() == -1) {
                ContentProviderManager instance2 = ContentProviderManager.getInstance(context);
                if (AppPreferences.sessionPrefs == null) {
                    AppPreferences.sessionPrefs = new SessionPrefs();
                }
                trainingDay = instance2.getTrainingDay(AppPreferences.sessionPrefs.lastCustomWorkout.get().intValue());
            } else {
                trainingDay = ContentProviderManager.getInstance(context).getTrainingDay(nextTrainingDayId);
            }
            TrainingProgress trainingProgress = ContentProviderManager.getInstance(context).getTrainingProgress(nextTrainingDayId);
            WorkoutSession recordSession = getLatestRecordSession(context);
            // With no session, null is passed to formatTimestamp and the tag is still written.
            builder.putString("last_activity_at", formatTimestamp(lastSession != null ? Long.valueOf(lastSession.getStartTime()) : null));
            if (lastSession != null) {
                // Integer division by 1000 drops the remainder, so 95500 becomes 95.
                builder.putLong("last_activity_duration", lastSession.getDuration() / 1000L);
            }
            String feeling;
            if (lastSession != null) {
                // Feeling codes 1 to 5 map to labels; any other code gives an empty string, while
                // no session gives null.
                switch (lastSession.getFeeling()) {
                    case 1:
                        feeling = "awesome";
                        break;
                    case 2:
                        feeling = "injured";
                        break;
                    case 3:
                        feeling = "sluggish";
                        break;
                    case 4:
                        feeling = "soso";
                        break;
                    case 5:
                        feeling = "good";
                        break;
                    default:
                        feeling = "";
                        break;
                }
            } else {
                feeling = null;
            }
            builder.putString("last_activity_feeling", feeling);
            if (lastSession == null) {
                builder.putString("last_workout_type", null);
            } else {
                builder.putString("last_workout_type", trainingDay.isCustomWorkout() ? "custom_workout" : "training_plan");
            }
            // Runs even with no last session, using the next planned day; only custom workouts
            // send a name, and plan days send an empty string.
            builder.putString("last_workout_name", trainingDay.isCustomWorkout() ? trainingDay.getName() : "");
            builder.putString("last_extra_mile_used_at",
                    formatTimestamp(ContentProviderManager.getInstance(context).getLastExtraMileDate(String.valueOf(UserSettings2.getInstance().userId))));
            builder.putString("last_hrm_data_at",
                    formatTimestamp(ContentProviderManager.getInstance(context).getLastHrAvailableDate(String.valueOf(UserSettings2.getInstance().userId))));
            builder.putInt("amount_of_activities", sessionCount);
            if (recordSession != null) {
                builder.putInt("last_record_repetitions", recordSession.getRepetitions());
            }
            builder.putString("last_record_activity_at",
                    recordSession != null ? formatTimestamp(Long.valueOf(recordSession.getStartTime())) : null);
            if (trainingProgress != null) {
                builder.putInt("tp_level", trainingProgress.getLevel());
                // Workouts left is total days in the level minus the current day: 6 total on day 4
                // gives 2.
                builder.putInt("tp_workouts_left_this_week",
                        trainingProgress.getTotalDaysInLevel() - trainingProgress.getCurrentDayInLevel());
                builder.putInt("tp_last_completed_workout_day", trainingProgress.getCurrentDayInLevel());
            }
            if (lastSession != null) {
                builder.putInt("tp_last_completed_workout_session_id", lastSession.getSessionId());
            }
            builder.putString("tp_last_completed_workout_at",
                    lastSession != null ? formatTimestamp(Long.valueOf(lastSession.getEndTime())) : null);
            // The start time is the completion time recorded for the level's day with day-in-level
            // 1 in the initial plan group, or 0 when that day is not done.
            long startedAt;
            if (trainingProgress != null) {
                int level = trainingProgress.getLevel();
                int initialTrainingPlanGroup = ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getInitialTrainingPlanGroup();
                List<TrainingDay> trainingDays = ContentProviderManager.getInstance(context).getTrainingDays(initialTrainingPlanGroup, level);
                Map<Integer, Long> doneTrainingDays = ContentProviderManager.getInstance(context).getDoneTrainingDays(UserSettings2.getInstance().userId.getValue());
                TrainingDay firstDay = null;
                // If several days have day-in-level 1, the last one in the list is kept.
                for (TrainingDay day : trainingDays) {
                    if (day.getDayInLevel() == 1) {
                        firstDay = day;
                    }
                }
                startedAt = doneTrainingDays.containsKey(Integer.valueOf(firstDay.getTrainingDayId()))
                        ? doneTrainingDays.get(Integer.valueOf(firstDay.getTrainingDayId())).longValue() : 0L;
            } else {
                startedAt = 0L;
            }
            // A start time of 0 means not started and is sent as null.
            builder.putString("tp_started_at", startedAt != 0L ? formatTimestamp(Long.valueOf(startedAt)) : null);
        } catch (Exception e) {
            // the tags collected up to the failure are still returned
        }
        return builder.build();
    }

    /**
     * Errors become null, which the tag builder treats as no record session.
     */
    private static WorkoutSession getLatestRecordSession(Context context) {
        try {
            return ContentProviderManager.getInstance(context).getRecordSession(String.valueOf(UserSettings2.getInstance().userId));
        } catch (Exception e) {
            return null;
        }
    }

    private static WorkoutSession getLastSession2(Context context) {
        try {
            return ContentProviderManager.getInstance(context).getLastSession(String.valueOf(UserSettings2.getInstance().userId.getValue()));
        } catch (Exception e) {
            return null;
        }
    }

    private static String getPackageSuffix(String packageName) {
        // 46 is the '.' character. For names ending in ".pro" or ".lite" the search steps back one
        // more dot, so the edition stays in the suffix: "a.b.app.lite" gives "app.lite" and
        // "a.b.app" gives "app". A name with no dot gives null.
        int index = packageName.lastIndexOf(46);
        if ((packageName.endsWith(".pro") || packageName.endsWith(".lite")) && index > 0) {
            index = packageName.lastIndexOf(46, index - 1);
        }
        return index >= 0 ? packageName.substring(index + 1) : null;
    }
}
