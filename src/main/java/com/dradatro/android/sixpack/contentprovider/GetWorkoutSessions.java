/*
 * Sends the caller's selectionArgs to the raw-query URI of SixpackContentProvider and converts the
 * returned cursor into a list of WorkoutSession objects with ContentValuesAndCursorHelper, storing
 * that list as the operation's result.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.session.WorkoutSession;

import java.util.List;

final class GetWorkoutSessions extends BaseContentProviderManager.ContentProviderManagerOperation<List<WorkoutSession>> {
    final ContentProviderManager manager;
    final String[] selectionArgs;

    GetWorkoutSessions(ContentProviderManager contentProviderManager, String[] selectionArgs) {
        contentProviderManager.super();
        this.manager = contentProviderManager;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public final void execute() {
        Cursor query = this.manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", this.selectionArgs, null);
        try {
            // Unlike the upload-request operation, this conversion needs no Context. The finally
            // block releases the cursor whether or not conversion succeeds.
            setResult(ContentValuesAndCursorHelper.getWorkoutSessions(query));
        } finally {
            ContentProviderManager.closeCursor(query);
        }
    }
}
