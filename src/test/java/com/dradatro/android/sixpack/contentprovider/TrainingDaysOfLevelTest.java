package com.dradatro.android.sixpack.contentprovider;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

/**
 * The training days of a level of a plan group, as the level chooser and the training day list
 * read them, and the lite exercises the configuration derives from the level 1 days.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingDaysOfLevelTest {

    @After
    public void tearDown() {
        TestDatabase.reset();
    }

    @Test
    public void daysOfALevelComeInOrderWithTheirSets() {
        Application app = TestDatabase.open();
        ContentProviderManager manager = ContentProviderManager.getInstance(app);

        List<TrainingDay> days = manager.getTrainingDays(1, 2);
        assertEquals(4, days.size());
        for (int i = 0; i < 4; i++) {
            TrainingDay day = days.get(i);
            assertEquals(5 + i, day.getTrainingDayId());
            assertEquals(i + 1, day.getDayInLevel());
            assertEquals(4, day.getTrainingSets().size());
            for (int order = 0; order < 4; order++) {
                TrainingSet set = day.getTrainingSets().get(order);
                assertEquals(order, set.getExerciseOrder());
                assertEquals(3, set.getSets());
            }
        }
        // the female plan (group 2) has its own days, from 51 on
        assertEquals(51, manager.getTrainingDays(2, 1).get(0).getTrainingDayId());
        assertEquals(0, manager.getTrainingDays(1, 4).size());
    }

    @Test
    public void liteExercisesAreTheOnesOfTheLevelOneDays() {
        TestDatabase.open();
        List<Integer> lite = ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getLiteExercises();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), lite);
    }
}
