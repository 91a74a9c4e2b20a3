package com.dradatro.android.sixpack.contentprovider;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class DeleteCustomWorkoutOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {
    final ContentProviderManager manager;
    final int dayId;

    DeleteCustomWorkoutOperation(ContentProviderManager managerIn, int dayIdIn) {
        managerIn.super();
        manager = managerIn;
        dayId = dayIdIn;
    }

    @Override
    public final void execute() {
        manager.begin();
        try {
            manager.deleteTrainingDay(dayId);
            manager.deleteTrainingSet(dayId);
            manager.commit();
        } catch (Exception exception) {
            manager.rollback();
        }
    }
}
