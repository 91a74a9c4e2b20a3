package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.net.AfterTrainingSession;

import java.util.List;

final class WorkoutSessionsOperation
        extends BaseContentProviderManager.ContentProviderManagerOperation<List<AfterTrainingSession>> {

    final ContentProviderManager manager;
    final String[] selectionArgs;

    WorkoutSessionsOperation(ContentProviderManager managerIn, String[] selectionArgsIn) {
        managerIn.super();
        manager = managerIn;
        selectionArgs = selectionArgsIn;
    }

    @Override
    public void execute() {

        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", selectionArgs, null);

        try {
            List<AfterTrainingSession> result = ContentValuesAndCursorHelper.getWorkoutSessions(cursor);
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
