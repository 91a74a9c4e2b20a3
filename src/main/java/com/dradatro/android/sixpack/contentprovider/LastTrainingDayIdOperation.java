package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class LastTrainingDayIdOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final Long userId;

    LastTrainingDayIdOperation(ContentProviderManager contentprovidermanager, Long long1) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        userId = long1;
    }

    @Override
    public final void execute() {
        Cursor cursor = null;
        String as[] = new String[1];
        as[0] = "MAX(endTime) AS endTime, _trainingDayId";
        // the GROUP BY clause is carried inside the selection
        Object obj = new StringBuilder("userId = ");
        ((StringBuilder) (obj)).append(userId).append(" AND ").append("_trainingDayId").append(" != ").append(-1).append("  ").append("GROUP BY ").append("userId");
        obj = ((StringBuilder) (obj)).toString();
        cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, as, ((String) (obj)), null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getLastSavedDayId(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
