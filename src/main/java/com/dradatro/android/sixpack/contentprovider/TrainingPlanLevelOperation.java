package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class TrainingPlanLevelOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final int planId;

    TrainingPlanLevelOperation(ContentProviderManager managerIn, int planIdIn) {
        managerIn.super();
        manager = managerIn;
        planId = planIdIn;
    }

    @Override
    public final void execute() {
        String projection[] = new String[1];
        projection[0] = "level";
        String selection = (new StringBuilder("PLAN_ID = ")).append(planId).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_PLAN_TABLE, projection, selection, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getLevel(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
