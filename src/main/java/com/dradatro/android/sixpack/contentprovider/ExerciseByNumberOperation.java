package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

final class ExerciseByNumberOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Exercise> {

    final ContentProviderManager manager;
    final int exerciseNumber;

    ExerciseByNumberOperation(ContentProviderManager managerIn, int exerciseNumberIn) {
        managerIn.super();
        manager = managerIn;
        exerciseNumber = exerciseNumberIn;
    }

    @Override
    public void execute() {
        // optional selection. Otherwise we just use the default selection that is defined by the content provider
        String selection = "exerciseNumber = " + exerciseNumber;

        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_EXERCISE_TABLE, null, selection, null, null);

        try {
            Exercise result = ContentValuesAndCursorHelper.getExercise(cursor);
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
