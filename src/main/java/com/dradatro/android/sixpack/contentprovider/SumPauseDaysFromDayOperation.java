package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class SumPauseDaysFromDayOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final int day;
    final int planId;

    SumPauseDaysFromDayOperation(ContentProviderManager managerIn, int dayIn, int planIdIn) {
        managerIn.super();
        manager = managerIn;
        day = dayIn;
        planId = planIdIn;
    }

    @Override
    public final void execute() {
        String projection[] = new String[1];
        projection[0] = "sum(daysPause) AS daysPause";
        String selection = (new StringBuilder("day > ")).append(day).append(" AND ").append("_trainingPlanId").append(" = ").append(planId).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, projection, selection, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getSumDaysPause(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
