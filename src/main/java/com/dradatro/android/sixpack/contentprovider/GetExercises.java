/*
 * Loads every row of the exercise table in ascending exerciseNumber order and converts the cursor
 * into a list of Exercise objects, which becomes the operation's result.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

import java.util.List;

final class GetExercises extends BaseContentProviderManager.ContentProviderManagerOperation<List<Exercise>> {
    final ContentProviderManager manager;

    GetExercises(ContentProviderManager contentProviderManager) {
        contentProviderManager.super();
        this.manager = contentProviderManager;
    }

    @Override
    public final void execute() {
        // A null projection and null selection request all columns and all rows. The sort column
        // alone fixes the list order, so the list follows exerciseNumber.
        Cursor cursor = this.manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_EXERCISE_TABLE, null, null, null, "exerciseNumber");
        try {
            setResult(ContentValuesAndCursorHelper.getExercises(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
