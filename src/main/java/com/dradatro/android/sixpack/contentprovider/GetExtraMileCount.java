/*
 * Counts the workout sessions whose isExtramileComplete flag equals 1 and yields that count as an
 * Integer result.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class GetExtraMileCount extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;

    GetExtraMileCount(ContentProviderManager contentProviderManager) {
        contentProviderManager.super();
        this.manager = contentProviderManager;
    }

    @Override
    public final void execute() {
        // The alias keeps the column name isExtramileComplete in the result cursor. An aggregate
        // without GROUP BY returns exactly one row, which holds 0 when no session matches.
        Cursor cursor = this.manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, new String[]{"count(isExtramileComplete) AS isExtramileComplete"}, "isExtramileComplete = 1", null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getExraMiles(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
