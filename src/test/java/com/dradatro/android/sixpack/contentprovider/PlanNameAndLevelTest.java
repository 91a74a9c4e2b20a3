package com.dradatro.android.sixpack.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.sixpack.data.container.TrainingProgress;

/** A plan's name and a training day's level and place in it (the progress the plan screen shows). */
@RunWith(RobolectricTestRunner.class)
public class PlanNameAndLevelTest {

    @After
    public void tearDown() {
        TestDatabase.reset();
    }

    @Test
    public void planNameAndLevelProgressOfADay() {
        Application app = TestDatabase.open();
        ContentProviderManager manager = ContentProviderManager.getInstance(app);
        assertEquals("sixpack.basic-male.1", manager.getTrainingPlanName(1));
        assertEquals("sixpack.basic-female.1", manager.getTrainingPlanName(5));
        assertNull(manager.getTrainingPlanName(99));

        // day 6 = second day of level 2 (plan 2); days 3 and 4 of that level still to come
        TrainingProgress progress = manager.getTrainingProgress(6);
        assertEquals(2, progress.getLevel());
        assertEquals(2, progress.getNextDayInLevel());
        assertEquals(4, progress.getTotalDaysInLevel());
        assertEquals(2 + 3, progress.getRemainingDays());
        assertEquals(2, manager.getTrainingDay(6).getLevel());
        assertNull(manager.getTrainingProgress(40));
    }
}
