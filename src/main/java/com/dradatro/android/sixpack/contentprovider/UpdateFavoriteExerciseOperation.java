package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class UpdateFavoriteExerciseOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {
    final ContentProviderManager manager;
    final boolean favorite;
    final int exerciseNumber;

    UpdateFavoriteExerciseOperation(ContentProviderManager managerIn, boolean favoriteIn, int exerciseNumberIn) {
        managerIn.super();
        manager = managerIn;
        favorite = favoriteIn;
        exerciseNumber = exerciseNumberIn;
    }

    @Override
    public final void execute() {
        ContentValues values = new ContentValues();
        int favoriteValue;
        if (favorite)
            favoriteValue = 1;
        else
            favoriteValue = 0;
        values.put("favorite", Integer.valueOf(favoriteValue));
        String selection = (new StringBuilder("exerciseNumber = ")).append(exerciseNumber).toString();
        manager.begin();
        try {
            manager.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_EXERCISE_TABLE, values, selection, null);
            manager.commit();
        } catch (Exception exception) {
            manager.rollback();
        }
    }
}
