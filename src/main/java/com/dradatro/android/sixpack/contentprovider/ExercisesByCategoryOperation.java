package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

import java.util.List;

final class ExercisesByCategoryOperation extends BaseContentProviderManager.ContentProviderManagerOperation<List<Exercise>> {

    final ContentProviderManager manager;
    final int category;

    ExercisesByCategoryOperation(ContentProviderManager managerIn, int categoryIn) {
        managerIn.super();
        manager = managerIn;
        category = categoryIn;
    }

    @Override
    public void execute() {
        // optional selection. Otherwise we just use the default selection that is defined by the content provider
        String selection = "category = " + category;

        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_EXERCISE_TABLE, null, selection, null, "difficulty");

        try {
            List<Exercise> result = ContentValuesAndCursorHelper.getExercises(cursor);
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
