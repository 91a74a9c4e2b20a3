package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.Exercise;

import java.util.List;

final class ListFavoriteExercisesOperation extends BaseContentProviderManager.ContentProviderManagerOperation<List<Exercise>> {
    final ContentProviderManager manager;

    ListFavoriteExercisesOperation(ContentProviderManager contentprovidermanager) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
    }

    @Override
    public final void execute() {
        StringBuilder stringbuilder = (new StringBuilder()).append("favorite").append(" = ").append(1);
        String s = stringbuilder.toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_EXERCISE_TABLE, null, s, null, (new StringBuilder()).append("").append("difficulty").toString());
        try {
            setResult(ContentValuesAndCursorHelper.getExercises(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
