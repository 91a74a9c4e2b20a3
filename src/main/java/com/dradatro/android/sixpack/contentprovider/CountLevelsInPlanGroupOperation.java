package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class CountLevelsInPlanGroupOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final int planGroup;

    CountLevelsInPlanGroupOperation(ContentProviderManager managerIn, int planGroupIn) {
        managerIn.super();
        manager = managerIn;
        planGroup = planGroupIn;
    }

    @Override
    public final void execute() {
        String projection[] = new String[1];
        projection[0] = "count(level) AS level";
        String selection = (new StringBuilder("planGroup = ")).append(planGroup).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_PLAN_TABLE, projection, selection, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getLevel(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
