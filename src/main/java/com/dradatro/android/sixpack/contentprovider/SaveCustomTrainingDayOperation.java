/*
 * Saves a custom workout day and its sets as one unit. The day is inserted or updated, its old
 * sets are deleted, and each current set is inserted under the day's id.
 */
package com.dradatro.android.sixpack.contentprovider;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.data.trainingplan.TrainingSet;

final class SaveCustomTrainingDayOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final TrainingDay workout;

    SaveCustomTrainingDayOperation(final ContentProviderManager contentProviderManager, final TrainingDay workoutDay) {
        contentProviderManager.super();
        manager = contentProviderManager;
        workout = workoutDay;
    }

    @Override
    public final void execute() {
        manager.begin();
        try {
            final int trainingDayId = manager.insertOrUpdateCustomTrainingDay(workout);
            // Old sets are removed first so the stored sets end up matching workout.getTrainingSets()
            // exactly, including removals and reordering.
            manager.deleteTrainingSet(trainingDayId);
            for (final TrainingSet set : workout.getTrainingSets()) {
                manager.insertOrUpdateTrainingSet(set, trainingDayId);
            }
            manager.commit();
            super.setResult(trainingDayId);
        } catch (Exception e) {
            e.printStackTrace();
            manager.rollback();
            setResult(-1);
        }
    }
}
