package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import java.util.HashMap;
import java.util.Map;

final class WorkoutStartTimestampsOperation
        extends BaseContentProviderManager.ContentProviderManagerOperation<Map<Long, Integer>> {

    final ContentProviderManager manager;
    final long userId;

    WorkoutStartTimestampsOperation(ContentProviderManager managerIn, long userIdIn) {
        managerIn.super();
        manager = managerIn;
        userId = userIdIn;
    }

    @Override
    public void execute() {
        Map<Long, Integer> result = new HashMap<>();

        String[] projection = new String[]{"WORKOUT_SESSION_ID", "startDate"};
        String selection = "userId=" + userId;
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, projection, selection, null, null);

        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Integer sessionID = cursor.getInt(cursor.getColumnIndexOrThrow("WORKOUT_SESSION_ID"));
                    Long startDate = cursor.getLong(cursor.getColumnIndexOrThrow("startDate"));
                    result.put(startDate, sessionID);
                    cursor.moveToNext();
                }
            } finally {
                ContentProviderManager.closeCursor(cursor);
            }
        } else {
            ContentProviderManager.closeCursor(cursor);
        }
        setResult(result);
    }
}
