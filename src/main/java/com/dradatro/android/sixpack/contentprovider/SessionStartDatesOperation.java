/*
 * Builds a map from each session's startDate to its WORKOUT_SESSION_ID for one user by walking
 * every matching row of the session table. A null cursor yields an empty map.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import java.util.HashMap;
import java.util.Map;

final class SessionStartDatesOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Map<Long, Integer>> {
    final ContentProviderManager manager;
    final long userId;

    SessionStartDatesOperation(final ContentProviderManager contentProviderManager, final long userId) {
        contentProviderManager.super();
        manager = contentProviderManager;
        this.userId = userId;
    }

    @Override
    public final void execute() {
        // The map is keyed by start date, so two sessions with equal startDate collapse into one
        // entry, and the row read later wins.
        Map<Long, Integer> map = new HashMap<>();
        final String[] projection = new String[] {
                "WORKOUT_SESSION_ID",
                "startDate"
        };
        String selection = "userId=" + userId;
        Cursor cursor = manager.context.getContentResolver().query(
                SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE,
                projection,
                selection,
                null,
                null);
        if (cursor != null) {
            try {
                // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body
                // never runs and the map stays empty.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    final int sessionId = cursor.getInt(cursor.getColumnIndexOrThrow("WORKOUT_SESSION_ID"));
                    map.put(cursor.getLong(cursor.getColumnIndexOrThrow("startDate")), sessionId);
                }
            } catch (Throwable e) {
                ContentProviderManager.closeCursor(cursor);
                throw e;
            }
        }
        ContentProviderManager.closeCursor(cursor);
        setResult(map);
    }
}
