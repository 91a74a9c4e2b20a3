package com.dradatro.android.sixpack.contentprovider;

import at.dradatro.server.comm.resources.data.sportsession.ExerciseData;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.net.AfterTrainingSession;

final class InsertWorkoutSessionOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {

    final ContentProviderManager manager;
    final AfterTrainingSession session;

    InsertWorkoutSessionOperation(ContentProviderManager managerIn, AfterTrainingSession trainingSession) {
        managerIn.super();
        manager = managerIn;
        session = trainingSession;
    }

    @Override
    public void execute() {
        int sessionId = -1;
        manager.begin();
        try {
            sessionId = manager.insertWorkoutSession(session);

            if (session.getExerciseData() != null) {
                for (ExerciseData data : session.getExerciseData()) {
                    manager.insertExerciseData(data, sessionId);
                }
            }
            manager.commit();
        } catch (Exception e) {
            manager.rollback();
            sessionId = -1;
        }
        setResult(sessionId);
    }
}
