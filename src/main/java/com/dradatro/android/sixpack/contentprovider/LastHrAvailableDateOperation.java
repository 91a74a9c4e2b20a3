package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class LastHrAvailableDateOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Long> {
    final ContentProviderManager manager;
    final String userId;

    LastHrAvailableDateOperation(ContentProviderManager contentprovidermanager, String s) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        userId = s;
    }

    @Override
    public final void execute() {
        Long long1 = null;
        String s = (new StringBuilder("userId = ")).append(userId).append(" AND ").append("isHrAvailable").append(" = 1").toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, new String[] {
            "startDate"
        }, s, null, "startDate DESC");
        long l;
        if (cursor != null && cursor.moveToNext()) {
            l = cursor.getLong(0);
            long1 = Long.valueOf(l);
        }
        ContentProviderManager.closeCursor(cursor);
        setResult(long1);
    }
}
