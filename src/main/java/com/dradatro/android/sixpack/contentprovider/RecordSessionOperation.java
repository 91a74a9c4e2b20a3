package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.WorkoutSession;

final class RecordSessionOperation extends BaseContentProviderManager.ContentProviderManagerOperation<WorkoutSession> {
    final ContentProviderManager manager;
    final String userId;

    RecordSessionOperation(ContentProviderManager managerIn, String userIdIn) {
        managerIn.super();
        manager = managerIn;
        userId = userIdIn;
    }

    @Override
    public final void execute() {
        WorkoutSession session = null;
        // ORDER BY and LIMIT are carried inside the selection to fetch only the top session
        StringBuilder selectionBuilder = (new StringBuilder("userId=")).append(userId);
        selectionBuilder.append((new StringBuilder(" ORDER BY ")).append("totalRepetitions").append(" DESC LIMIT 1").toString());
        String selection = selectionBuilder.toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, null, selection, null, null);
        if (cursor == null) {
            ContentProviderManager.closeCursor(cursor);
            setResult(null);
        } else {
            try {
                if (cursor.moveToFirst()) {
                    session = new WorkoutSession();
                    session.setRepetitions(cursor.getInt(cursor.getColumnIndex("totalRepetitions")));
                    session.setStartTime(cursor.getLong(cursor.getColumnIndex("startDate")));
                }
                setResult(session);
            } finally {
                ContentProviderManager.closeCursor(cursor);
                setResult(session);
            }
        }
    }
}
