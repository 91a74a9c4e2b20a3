package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.WorkoutSession;

final class LastSessionOperation extends BaseContentProviderManager.ContentProviderManagerOperation<WorkoutSession> {
    final ContentProviderManager manager;
    final String userId;

    LastSessionOperation(ContentProviderManager managerIn, String userIdIn) {
        managerIn.super();
        manager = managerIn;
        userId = userIdIn;
    }

    @Override
    public final void execute() {
        WorkoutSession session = null;
        // ORDER BY and LIMIT are carried inside the selection to fetch only the newest session
        StringBuilder selectionBuilder = new StringBuilder("userId=");
        selectionBuilder.append(userId).append((new StringBuilder(" ORDER BY ")).append("startDate").append(" DESC LIMIT 1").toString());
        String selection = selectionBuilder.toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, null, selection, null, null);
        if (cursor == null) {
            ContentProviderManager.closeCursor(cursor);
            setResult(null);
        } else {
            try {
                if (!cursor.moveToFirst()) {
                    return;
                }
                session = new WorkoutSession();
                session.setSessionId(cursor.getInt(cursor.getColumnIndex("WORKOUT_SESSION_ID")));
                session.setStartTime(cursor.getLong(cursor.getColumnIndex("startDate")));
                session.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
                session.setDuration(cursor.getLong(cursor.getColumnIndex("sessionDuration")));
                session.setFeeling(cursor.getInt(cursor.getColumnIndex("feeling")));
                session.setTrainingDayId(cursor.getInt(cursor.getColumnIndex("_trainingDayId")));
                session.setRepetitions(cursor.getInt(cursor.getColumnIndex("totalRepetitions")));
            } finally {
                ContentProviderManager.closeCursor(cursor);
                setResult(session);
            }
        }
    }
}
