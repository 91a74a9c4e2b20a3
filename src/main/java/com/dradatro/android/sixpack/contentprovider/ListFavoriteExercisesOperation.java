package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

import java.util.List;

final class ListFavoriteExercisesOperation extends BaseContentProviderManager.ContentProviderManagerOperation<List<Exercise>> {
    final ContentProviderManager manager;

    ListFavoriteExercisesOperation(ContentProviderManager managerIn) {
        managerIn.super();
        manager = managerIn;
    }

    @Override
    public final void execute() {
        String selection = (new StringBuilder()).append("favorite").append(" = ").append(1).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_EXERCISE_TABLE, null, selection, null, (new StringBuilder()).append("").append("difficulty").toString());
        try {
            setResult(ContentValuesAndCursorHelper.getExercises(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
