package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class TrainingDayDateCompletedOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Long> {
    final ContentProviderManager manager;
    final int dayId;

    TrainingDayDateCompletedOperation(ContentProviderManager contentprovidermanager, int i) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        dayId = i;
    }

    @Override
    public final void execute() {
        String s = (new StringBuilder("DAY_ID = ")).append(dayId).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, null, s, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getDateCompleted(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
