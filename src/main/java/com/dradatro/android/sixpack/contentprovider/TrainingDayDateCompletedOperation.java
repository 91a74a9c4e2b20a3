package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class TrainingDayDateCompletedOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Long> {
    final ContentProviderManager manager;
    final int dayId;

    TrainingDayDateCompletedOperation(ContentProviderManager managerIn, int dayIdIn) {
        managerIn.super();
        manager = managerIn;
        dayId = dayIdIn;
    }

    @Override
    public final void execute() {
        String selection = (new StringBuilder("DAY_ID = ")).append(dayId).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, null, selection, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getDateCompleted(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
