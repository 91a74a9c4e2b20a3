package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class UpdateFavoriteExerciseOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {
    final ContentProviderManager manager;
    final boolean favorite;
    final int exerciseNumber;

    UpdateFavoriteExerciseOperation(ContentProviderManager contentprovidermanager, boolean flag, int i) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        favorite = flag;
        exerciseNumber = i;
    }

    @Override
    public final void execute() {
        ContentValues contentvalues = new ContentValues();
        int i;
        if (favorite)
            i = 1;
        else
            i = 0;
        contentvalues.put("favorite", Integer.valueOf(i));
        String s = (new StringBuilder("exerciseNumber = ")).append(exerciseNumber).toString();
        manager.begin();
        try {
            manager.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_EXERCISE_TABLE, contentvalues, s, null);
            manager.commit();
        } catch (Exception exception) {
            manager.rollback();
        }
    }
}
