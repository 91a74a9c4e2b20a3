package com.dradatro.android.sixpack.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

/** A custom workout saved (new, then edited), listed with its sets, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CustomWorkoutsTest {

    @After
    public void tearDown() {
        TestDatabase.reset();
    }

    private static TrainingSet set(ContentProviderManager manager, int exercise, int order) {
        TrainingSet set = new TrainingSet();
        set.setExercise(manager.getExerciseByNumber(exercise));
        set.setExerciseOrder(order);
        set.setRepetitions(15);
        set.setSets(2);
        set.setPause(20000);
        return set;
    }

    @Test
    public void customWorkoutIsSavedListedEditedAndDeleted() {
        Application app = TestDatabase.open();
        ContentProviderManager manager = ContentProviderManager.getInstance(app);
        TrainingDay workout = new TrainingDay();
        workout.setName("Morning");
        workout.addTrainingSet(set(manager, 7, 0));
        workout.addTrainingSet(set(manager, 9, 1));

        int id = manager.insertCustomWorkout(workout);
        assertTrue("new day id " + id, id > 62);

        List<TrainingDay> listed = manager.getCustomWorkouts();
        assertEquals(1, listed.size());
        TrainingDay saved = listed.get(0);
        assertEquals(id, saved.getTrainingDayId());
        assertEquals("Morning", saved.getName());
        assertTrue(saved.isCustomWorkout());
        assertEquals(2, saved.getTrainingSets().size());
        assertEquals(7, saved.getTrainingSets().get(0).getExercise().getId());
        assertEquals(9, saved.getTrainingSets().get(1).getExercise().getId());
        assertEquals(20000, saved.getTrainingSets().get(1).getPause());

        // saving the loaded workout again updates it in place: new name, one set less
        saved.setName("Evening");
        saved.getTrainingSets().remove(1);
        assertEquals(id, manager.insertCustomWorkout(saved));
        TrainingDay edited = manager.getCustomWorkout(id);
        assertEquals("Evening", edited.getName());
        assertEquals(1, edited.getTrainingSets().size());
        assertEquals(1, manager.getCustomWorkouts().size());

        manager.deleteCustomWorkout(id);
        assertEquals(0, manager.getCustomWorkouts().size());
    }

    @Test
    public void failedSaveLeavesNoHalfWorkout() {
        Application app = TestDatabase.open();
        ContentProviderManager manager = ContentProviderManager.getInstance(app);
        TrainingDay workout = new TrainingDay();
        workout.setName("Broken");
        workout.addTrainingSet(set(manager, 7, 0));
        // a set without its exercise cannot be stored: the save is rolled back as a whole
        workout.addTrainingSet(new TrainingSet());

        assertEquals(-1, manager.insertCustomWorkout(workout));
        assertEquals(0, manager.getCustomWorkouts().size());
    }
}
