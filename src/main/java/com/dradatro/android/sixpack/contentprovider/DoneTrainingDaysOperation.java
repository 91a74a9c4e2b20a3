package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import java.util.Map;

final class DoneTrainingDaysOperation
        extends BaseContentProviderManager.ContentProviderManagerOperation<Map<Integer, Long>> {

    final ContentProviderManager manager;
    final Long userId;

    DoneTrainingDaysOperation(ContentProviderManager managerIn, Long userIdIn) {
        managerIn.super();
        manager = managerIn;
        userId = userIdIn;
    }

    @Override
    public void execute() {
        String[] projection = {
                "_trainingDayId, endTime"
        };

        // optional selection. Otherwise we just use the default selection that is defined by the content provider
        String selection =
                "userId = " + String.valueOf(userId) + " ORDER BY endTime DESC";

        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, projection, selection, null, null);

        try {
            Map<Integer, Long> result = ContentValuesAndCursorHelper.getDoneTrainingDays(cursor);
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
