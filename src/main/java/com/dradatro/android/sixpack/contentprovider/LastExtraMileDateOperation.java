package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class LastExtraMileDateOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Long> {
    final ContentProviderManager manager;
    final String userId;

    LastExtraMileDateOperation(ContentProviderManager contentprovidermanager, String s) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        userId = s;
    }

    @Override
    public final void execute() {
        Long long1 = null;
        String s = (new StringBuilder("userId = ")).append(userId).append(" AND ").append("isExtramileComplete").append(" = 1").toString();
        Uri uri = SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE;
        String as[] = new String[1];
        as[0] = "startDate";
        Cursor cursor = manager.context.getContentResolver().query(uri, as, s, null, "startDate DESC");
        long l;
        if (cursor != null && cursor.moveToNext()) {
            l = cursor.getLong(0);
            long1 = Long.valueOf(l);
        }
        ContentProviderManager.closeCursor(cursor);
        setResult(long1);
    }
}
