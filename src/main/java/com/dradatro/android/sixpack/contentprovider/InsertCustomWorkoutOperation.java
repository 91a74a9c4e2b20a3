package com.dradatro.android.sixpack.contentprovider;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

import app.ui.Logger;

final class InsertCustomWorkoutOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final TrainingDay day;

    InsertCustomWorkoutOperation(ContentProviderManager contentprovidermanager, TrainingDay trainingday) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        day = trainingday;
    }

    @Override
    public final void execute() {
        manager.begin();
        try {
            int i = manager.insertOrUpdateCustomTrainingDay(day);
            manager.deleteTrainingSet(i);
            for (TrainingSet set : day.getTrainingSets()) {
                manager.insertOrUpdateTrainingSet(set, i);
            }
            manager.commit();
            setResult(Integer.valueOf(i));
        } catch (Exception exception) {
            Logger.forTag("ContentProviderManager").error(exception, "insertCustomWorkout");
            manager.rollback();
            setResult(Integer.valueOf(-1));
        }
    }
}
