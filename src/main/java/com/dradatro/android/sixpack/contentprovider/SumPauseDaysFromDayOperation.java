package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class SumPauseDaysFromDayOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final int day;
    final int planId;

    SumPauseDaysFromDayOperation(ContentProviderManager contentprovidermanager, int i, int j) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        day = i;
        planId = j;
    }

    @Override
    public final void execute() {
        String as[] = new String[1];
        as[0] = "sum(daysPause) AS daysPause";
        String s = (new StringBuilder("day > ")).append(day).append(" AND ").append("_trainingPlanId").append(" = ").append(planId).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, as, s, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getSumDaysPause(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
