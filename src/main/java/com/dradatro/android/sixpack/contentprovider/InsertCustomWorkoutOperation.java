package com.dradatro.android.sixpack.contentprovider;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import app.ui.Logger;

final class InsertCustomWorkoutOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final TrainingDay day;

    InsertCustomWorkoutOperation(ContentProviderManager managerIn, TrainingDay dayIn) {
        managerIn.super();
        manager = managerIn;
        day = dayIn;
    }

    @Override
    public final void execute() {
        manager.begin();
        try {
            int trainingDayId = manager.insertOrUpdateCustomTrainingDay(day);
            manager.deleteTrainingSet(trainingDayId);
            for (TrainingSet set : day.getTrainingSets()) {
                manager.insertOrUpdateTrainingSet(set, trainingDayId);
            }
            manager.commit();
            setResult(Integer.valueOf(trainingDayId));
        } catch (Exception exception) {
            Logger.forTag("ContentProviderManager").error(exception, "insertCustomWorkout");
            manager.rollback();
            setResult(Integer.valueOf(-1));
        }
    }
}
