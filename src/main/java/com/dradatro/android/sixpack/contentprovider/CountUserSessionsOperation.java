package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class CountUserSessionsOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final long userId;

    CountUserSessionsOperation(ContentProviderManager contentprovidermanager, long l) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        userId = l;
    }

    @Override
    public final void execute() {
        String as[] = new String[1];
        as[0] = "count(WORKOUT_SESSION_ID) AS sessionCount";
        String s = (new StringBuilder("userId=")).append(userId).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, as, s, null, null);
        if (cursor == null) {
            ContentProviderManager.closeCursor(cursor);
        } else {
            try {
                cursor.moveToFirst();
                int colSesNr = cursor.getColumnIndexOrThrow("sessionCount");
                setResult(Integer.valueOf(cursor.getInt(colSesNr)));
            } finally {
                ContentProviderManager.closeCursor(cursor);
            }
        }
    }
}
