package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class CountUserSessionsOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final long userId;

    CountUserSessionsOperation(ContentProviderManager managerIn, long userIdIn) {
        managerIn.super();
        manager = managerIn;
        userId = userIdIn;
    }

    @Override
    public final void execute() {
        String projection[] = new String[1];
        projection[0] = "count(WORKOUT_SESSION_ID) AS sessionCount";
        String selection = (new StringBuilder("userId=")).append(userId).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, projection, selection, null, null);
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
