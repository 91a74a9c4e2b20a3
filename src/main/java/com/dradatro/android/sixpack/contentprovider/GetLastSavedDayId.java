/*
 * Finds the highest WORKOUT_SESSION_ID in the workout-session table and passes the cursor to
 * ContentValuesAndCursorHelper.getLastSavedDayId, which produces the Integer result.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class GetLastSavedDayId extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;

    GetLastSavedDayId(ContentProviderManager contentProviderManager) {
        contentProviderManager.super();
        this.manager = contentProviderManager;
    }

    @Override
    public final void execute() {
        // max() without GROUP BY yields exactly one row, and its value is SQL NULL when the table
        // is empty. The alias keeps the column name WORKOUT_SESSION_ID in the cursor.
        Cursor cursor = this.manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, new String[]{"max(WORKOUT_SESSION_ID) AS WORKOUT_SESSION_ID"}, null, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getLastSavedDayId(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
