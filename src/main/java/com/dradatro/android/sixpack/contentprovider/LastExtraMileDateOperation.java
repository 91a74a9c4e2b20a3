package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;
import android.net.Uri;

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
        Uri uri = SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE;
        String projection[] = new String[1];
        projection[0] = "startDate";
        Cursor cursor = manager.context.getContentResolver().query(uri, projection, selection, null, "startDate DESC");
        long startDate;
        if (cursor != null && cursor.moveToNext()) {
            startDate = cursor.getLong(0);
            lastDate = Long.valueOf(startDate);
        }
        ContentProviderManager.closeCursor(cursor);
        setResult(lastDate);
    }
}
