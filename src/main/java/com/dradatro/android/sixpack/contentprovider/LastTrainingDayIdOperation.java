package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class LastTrainingDayIdOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final Long userId;

    LastTrainingDayIdOperation(ContentProviderManager managerIn, Long userIdIn) {
        managerIn.super();
        manager = managerIn;
        userId = userIdIn;
    }

    @Override
    public final void execute() {
        Cursor cursor = null;
        String projection[] = new String[1];
        projection[0] = "MAX(endTime) AS endTime, _trainingDayId";
        // the GROUP BY clause is carried inside the selection
        Object selection = new StringBuilder("userId = ");
        ((StringBuilder) (selection)).append(userId).append(" AND ").append("_trainingDayId").append(" != ").append(-1).append("  ").append("GROUP BY ").append("userId");
        selection = ((StringBuilder) (selection)).toString();
        cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, projection, ((String) (selection)), null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getLastSavedDayId(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
