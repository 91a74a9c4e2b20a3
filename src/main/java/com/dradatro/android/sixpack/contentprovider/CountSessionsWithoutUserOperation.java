package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class CountSessionsWithoutUserOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {

    final ContentProviderManager manager;

    CountSessionsWithoutUserOperation(ContentProviderManager managerIn) {
        managerIn.super();
        manager = managerIn;
    }

    @Override
    public void execute() {
        String[] projection = new String[]{"count(WORKOUT_SESSION_ID) AS sessionCountNoUser"};
        // optional selection. Otherwise we just use the default selection that is defined by the content provider
        String selection = "userId=-1";
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, projection, selection, null, null);

        if (cursor == null) {
            ContentProviderManager.closeCursor(cursor);
            return;
        }

        try {
            cursor.moveToFirst();
            int result = cursor.getInt(cursor.getColumnIndexOrThrow("sessionCountNoUser"));
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }

}
