/*
 * Fetches every exercise row with favorite = 1, sorted by difficulty ascending, and turns the
 * cursor into Exercise objects through the shared helper.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

import java.util.List;

final class FavoriteExercisesOperation extends BaseContentProviderManager.ContentProviderManagerOperation<List<Exercise>> {
    final ContentProviderManager manager;

    FavoriteExercisesOperation(final ContentProviderManager contentProviderManager) {
        contentProviderManager.super();
        manager = contentProviderManager;
    }

    @Override
    public final void execute() {
        // A null projection returns every column, so the helper can read any column of the
        // exercise table.
        Cursor cursor = manager.context.getContentResolver().query(
                SixpackContentProvider.CONTENT_URI_EXERCISE_TABLE,
                null,
                "favorite = 1",
                null,
                "difficulty");
        // The cursor is closed in finally even if the conversion throws.
        try {
            setResult(ContentValuesAndCursorHelper.getExercises(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
