/*
 * Counts workout sessions whose userId is -1 with a count aggregate sent through the content
 * provider, and stores that count as the operation result.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class CountNoUserSessionsOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;

    CountNoUserSessionsOperation(final ContentProviderManager contentProviderManager) {
        contentProviderManager.super();
        manager = contentProviderManager;
    }

    @Override
    public final void execute() {
        final String[] projection = new String[] {
                "count(WORKOUT_SESSION_ID) AS sessionCountNoUser"
        };
        // The selection is fixed, and the aggregate yields a single row, so moving to the first
        // row is enough.
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, projection, "userId=-1", null, null);
        // With a null cursor the method returns without calling setResult.
        if (cursor == null) {
            ContentProviderManager.closeCursor(cursor);
            return;
        }
        try {
            cursor.moveToFirst();
            // The alias in the projection is the name looked up here; renaming one requires
            // renaming the other.
            setResult(
                    cursor.getInt(cursor.getColumnIndexOrThrow("sessionCountNoUser")));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
