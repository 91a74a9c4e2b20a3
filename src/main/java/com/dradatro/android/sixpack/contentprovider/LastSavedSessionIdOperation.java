package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class LastSavedSessionIdOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {

    final ContentProviderManager manager;
    final String userId;

    LastSavedSessionIdOperation(ContentProviderManager managerIn, String userIdIn) {
        managerIn.super();
        manager = managerIn;
        userId = userIdIn;
    }

    @Override
    public void execute() {
        String[] projection = new String[]{"max(WORKOUT_SESSION_ID) AS WORKOUT_SESSION_ID"};
        // optional selection. Otherwise we just use the default selection that is defined by the content provider
        String selection = "userId=" + userId;
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, projection, selection, null, null);

        try {
            Integer result = ContentValuesAndCursorHelper.getLastSavedSessionId(cursor);
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
