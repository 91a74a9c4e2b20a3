package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

import java.util.List;

final class AllExercisesOperation extends BaseContentProviderManager.ContentProviderManagerOperation<List<Exercise>> {

    final ContentProviderManager manager;

    AllExercisesOperation(ContentProviderManager managerIn) {
        managerIn.super();
        manager = managerIn;
    }

    @Override
    public void execute() {
        // optional selection. Otherwise we just use the default selection that is defined by the content provider
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_EXERCISE_TABLE, null, null, null, "exerciseNumber");

        try {
            List<Exercise> result = ContentValuesAndCursorHelper.getExercises(cursor);
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
