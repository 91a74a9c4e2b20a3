package com.dradatro.android.sixpack.contentprovider;

import at.dradatro.server.comm.resources.data.sportsession.ExerciseData;

import com.dradatro.android.sixpack.data.net.AfterTrainingSession;

/** Test support: a finished workout as WorkoutActivity hands it to insertWorkoutStatus. */
public final class Sessions {

    private Sessions() {
    }

    public static AfterTrainingSession finished(long userId, int trainingDayId, long endTime, boolean extraMile) {
        AfterTrainingSession session = new AfterTrainingSession();
        session.setUserId(userId);
        session.setTrainingDayId(trainingDayId);
        session.setStartTime(endTime - 600000L);
        session.setEndTime(endTime);
        session.setDuration(600000L);
        session.setCompleted(true);
        session.setExtramileComplete(extraMile);
        session.setCalories(40);
        session.setTotalRepetitions(24);
        ExerciseData set = new ExerciseData();
        set.setType("exercise");
        set.setKey("exercise_01");
        set.setName("Squat");
        set.setTimestamp(endTime - 300000L);
        set.setRepetitions(12);
        set.setRepetitionsGoal(12);
        set.setCurrentSet(1);
        set.setSetsGoal(2);
        set.setDuration(24000);
        set.setExtraMile(extraMile);
        session.addExerciseData(set);
        return session;
    }
}
