package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class UpdateTrainingDayDateCompletedOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {
    final ContentProviderManager manager;
    final long dateCompleted;
    final int dayId;

    UpdateTrainingDayDateCompletedOperation(ContentProviderManager contentprovidermanager, long l, int i) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        dateCompleted = l;
        dayId = i;
    }

    @Override
    public final void execute() {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("dateCompleted", Long.valueOf(dateCompleted));
        String s = (new StringBuilder("DAY_ID = ")).append(dayId).toString();
        manager.begin();
        try {
            manager.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, contentvalues, s, null);
            manager.commit();
        } catch (Exception exception) {
            manager.rollback();
        }
    }
}
