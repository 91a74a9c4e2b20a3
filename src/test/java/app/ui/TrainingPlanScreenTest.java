package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.activities.MainScreenTest;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.sixpack.contentprovider.ContentProviderManager;
import com.dradatro.android.sixpack.data.container.TrainingProgress;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

/**
 * The training plan home the main screen opens with: the next day from the database, its start
 * button and its music button.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanScreenTest {

    @org.junit.After
    public void tearDown() {
        MainScreenTest.resetSingletons();
    }


    @Test
    public void showsTheNextDayFromTheDatabaseAndStartsItsWorkout() {
        NavigatorActivity main = MainScreenTest.startSignedIn();
        TrainingPlanScreen screen = (TrainingPlanScreen) MainScreenTest.currentScreen(main);

        int dayId = AppPreferences.trainingPrefs.nextTrainingDayId.get();
        TrainingDay day = ContentProviderManager.getInstance(main).getTrainingDay(dayId);
        TrainingProgress progress = ContentProviderManager.getInstance(main).getTrainingProgress(dayId);
        assertNotNull("next training day " + dayId + " is not in the database", day);
        TextView level = screen.getView().findViewById(R.id.training_plan_level_indicator_level);
        assertEquals(main.getString(R.string.training_level, progress.getLevel()), level.getText().toString());
        WorkoutHeaderView sets = screen.getView().findViewById(R.id.training_plan_workout_layout);
        assertEquals(day.getTrainingSets().size(), sets.trainingSets.size());

        screen.getView().findViewById(R.id.start_workout).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        // on a fresh install the exercise videos are fetched first, then the day's workout starts
        if (started.getComponent().getClassName().equals(WorkoutActivity.class.getName())) {
            assertEquals(day.getTrainingDayId(), started.getIntExtra("training_day_id", -1));
        } else {
            assertEquals(VideoDownloadFragment.class.getName(), started.getStringExtra("fragment_name"));
            assertEquals(dayId, started.getIntExtra("training_day_id", -1));
            ArrayList<Integer> missing = started.getIntegerArrayListExtra("exercise_id_list");
            assertEquals(day.getTrainingSets().size(), missing.size());
        }
    }

    @Test
    public void theNextDaysDurationReadsTheSameOnADeviceInLondon() {
        // London kept summer time all through 1970, so its offset then differs from its raw offset
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/London"));
        try {
            NavigatorActivity main = MainScreenTest.startSignedIn();
            TrainingPlanScreen screen = (TrainingPlanScreen) MainScreenTest.currentScreen(main);
            int seconds = ContentProviderManager.getInstance(main)
                    .getTrainingDay(AppPreferences.trainingPrefs.nextTrainingDayId.get()).getTrainingDayDuration() / 1000;
            TextView duration = screen.getView().findViewById(R.id.traning_plan_next_workout_duration);
            assertEquals(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60),
                    duration.getText().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aNextDayMissingFromThePlanFallsBackToTheFirstDayOfTheUsersPlan() {
        MainScreenTest.createContentProvider();
        UserSettings2.getInstance().gender.set("F");
        if (AppPreferences.trainingPrefs == null) {
            AppPreferences.trainingPrefs = new TrainingPrefs();
        }
        AppPreferences.trainingPrefs.nextTrainingDayId.set(99);
        NavigatorActivity main = MainScreenTest.startSignedIn();

        assertEquals(51, (int) AppPreferences.trainingPrefs.nextTrainingDayId.get());
        TrainingPlanScreen screen = (TrainingPlanScreen) MainScreenTest.currentScreen(main);
        TextView level = screen.getView().findViewById(R.id.training_plan_level_indicator_level);
        assertEquals(main.getString(R.string.training_level, 1), level.getText().toString());
    }

    @Test
    public void musicButtonOpensTheMusicAppsPlaylistPicker() {
        PackageInfo music = new PackageInfo();
        music.packageName = "com.dradatro.android.music";
        NavigatorActivity main = MainScreenTest.startSignedIn();
        shadowOf(main.getPackageManager()).installPackage(music);
        TrainingPlanScreen screen = (TrainingPlanScreen) MainScreenTest.currentScreen(main);

        // the playlist label lies in the clickable playlist frame, which takes the tap
        screen.getView().findViewById(R.id.pick_playlist).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.dradatro.android.music/com.dradatro.android.music.activity.ExternalPlayListActivity",
                started.getComponent().flattenToString());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
