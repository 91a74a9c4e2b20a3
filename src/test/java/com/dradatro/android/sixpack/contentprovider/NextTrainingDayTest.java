package com.dradatro.android.sixpack.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import app.ui.AppPreferences;
import app.ui.TrainingPlanUtils;
import app.ui.TrainingPrefs;
import app.ui.UserSettings2;

/**
 * After a finished session the plan moves to the next training day (TrainingPlanUtils, as the app
 * calls it after a session or a level choice), whose sets come from the database.
 */
@RunWith(RobolectricTestRunner.class)
public class NextTrainingDayTest {

    private Application app;
    private ContentProviderManager manager;

    @Before
    public void setUp() {
        app = TestDatabase.open();
        manager = ContentProviderManager.getInstance(app);
        UserSettings2.getInstance().userId.set(42L);
        AppPreferences.trainingPrefs = new TrainingPrefs();
        AppPreferences.trainingPrefs.trainingPlanGroup.set(1);
    }

    @After
    public void tearDown() {
        TestDatabase.reset();
    }

    @Test
    public void finishedDayMovesThePlanToTheNextDayAndItsSets() {
        manager.insertWorkoutStatus(Sessions.finished(42L, 2, System.currentTimeMillis(), false));

        TrainingPlanUtils.updateTrainingPlan(app);

        int next = AppPreferences.trainingPrefs.nextTrainingDayId.get();
        assertEquals(3, next);
        TrainingDay day = manager.getTrainingDay(next);
        assertNotNull(day);
        assertEquals(3, day.getDayInLevel());
        List<TrainingSet> sets = day.getTrainingSets();
        assertEquals(4, sets.size());
        // day 3 of level 1: exercises 5, 6, 1, 2 in that order, 16 repetitions in 2 sets
        int[] exercises = {5, 6, 1, 2};
        for (int i = 0; i < 4; i++) {
            assertEquals(i, sets.get(i).getExerciseOrder());
            assertEquals(exercises[i], sets.get(i).getExercise().getId());
            assertEquals(16, sets.get(i).getRepetitions());
            assertEquals(2, sets.get(i).getSets());
        }
        assertEquals("Side leg raise", sets.get(0).getExercise().getName());
    }

    @Test
    public void liteUserStaysOnTheLastDayOfLevelOne() {
        // day 4 is the last day of level 1; its next day (5) belongs to level 2, which needs pro
        assertEquals(5, manager.getNextTrainingDayId(4, 1));
        manager.insertWorkoutStatus(Sessions.finished(42L, 4, System.currentTimeMillis(), false));

        TrainingPlanUtils.updateTrainingPlan(app);

        assertEquals(4, (int) AppPreferences.trainingPrefs.nextTrainingDayId.get());
    }

    @Test
    public void lastDayOfThePlanHasNoNextDay() {
        assertEquals(-1, manager.getNextTrainingDayId(12, 1));
        // days of the other plan group are not next days
        assertEquals(-1, manager.getNextTrainingDayId(50, 1));
        assertEquals(52, manager.getNextTrainingDayId(51, 2));
    }
}
