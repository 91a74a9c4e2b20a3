/*
 * Counts the workout sessions of one user with a count aggregate on the session table, and sets
 * the count as the result. It has the same shape as the no-user count, but the user id goes into
 * the selection.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class CountSessionsOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final long userId;

    CountSessionsOperation(final ContentProviderManager contentProviderManager, final long userId) {
        contentProviderManager.super();
        manager = contentProviderManager;
        this.userId = userId;
    }

    @Override
    public final void execute() {
        final String[] projection = new String[] {
                "count(WORKOUT_SESSION_ID) AS sessionCount"
        };
        // The id is concatenated in, so userId 42 gives "userId=42". Passing -1 counts the same
        // rows as the no-user operation.
        String selection = "userId=" + userId;
        Cursor cursor = manager.context.getContentResolver().query(
                SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE,
                projection,
                selection,
                null,
                null);
        // A null cursor returns without calling setResult.
        if (cursor == null) {
            ContentProviderManager.closeCursor(cursor);
            return;
        }
        try {
            cursor.moveToFirst();
            setResult(
                    cursor.getInt(cursor.getColumnIndexOrThrow("sessionCount")));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
