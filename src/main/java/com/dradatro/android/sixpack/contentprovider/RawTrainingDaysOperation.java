/*
 * Runs a provider-side raw query for training days and converts the rows into TrainingDay objects.
 * It passes the literal "rawQuery" as the selection and the caller's arguments as selection args.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

import java.util.List;

final class RawTrainingDaysOperation extends BaseContentProviderManager.ContentProviderManagerOperation<List<TrainingDay>> {
    final ContentProviderManager manager;
    final String[] selectionArgs;

    RawTrainingDaysOperation(final ContentProviderManager contentProviderManager, final String[] selectionArgs) {
        contentProviderManager.super();
        manager = contentProviderManager;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public final void execute() {
        // Projection and sort order are null, and the raw-query URI decides what SQL runs and how
        // the arguments bind, so the caller's args must match that query.
        Cursor cursor = manager.context.getContentResolver().query(
                SixpackContentProvider.CONTENT_URI_RAW_QUERY,
                null,
                "rawQuery",
                selectionArgs,
                null);
        try {
            setResult(ContentValuesAndCursorHelper.getTrainingDays(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
