package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class UpdateTrainingDayDateCompletedOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {
    final ContentProviderManager manager;
    final long dateCompleted;
    final int dayId;

    UpdateTrainingDayDateCompletedOperation(ContentProviderManager managerIn, long dateCompletedIn, int dayIdIn) {
        managerIn.super();
        manager = managerIn;
        dateCompleted = dateCompletedIn;
        dayId = dayIdIn;
    }

    @Override
    public final void execute() {
        ContentValues values = new ContentValues();
        values.put("dateCompleted", Long.valueOf(dateCompleted));
        String selection = (new StringBuilder("DAY_ID = ")).append(dayId).toString();
        manager.begin();
        try {
            manager.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, values, selection, null);
            manager.commit();
        } catch (Exception exception) {
            manager.rollback();
        }
    }
}
