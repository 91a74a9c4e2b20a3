package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class LastExtraMileDateOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Long> {
    final ContentProviderManager manager;
    final String userId;

    LastExtraMileDateOperation(ContentProviderManager managerIn, String userIdIn) {
        managerIn.super();
        manager = managerIn;
        userId = userIdIn;
    }

    @Override
    public final void execute() {
        Long lastDate = null;
        String selection = (new StringBuilder("userId = ")).append(userId).append(" AND ").append("isExtramileComplete").append(" = 1").toString();
        String projection[] = new String[1];
        projection[0] = "startDate";
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, projection, selection, null, "startDate DESC");
        if (cursor != null && cursor.moveToNext()) {
            lastDate = Long.valueOf(cursor.getLong(0));
        }
        ContentProviderManager.closeCursor(cursor);
        setResult(lastDate);
    }
}
