package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class MarkSessionUploadedOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {

    final ContentProviderManager manager;
    final long uploadAt;
    final long serverSessionId;
    final int sessionId;

    MarkSessionUploadedOperation(ContentProviderManager managerIn, long uploadAtIn, long serverSessionIdIn, int sessionIdIn) {
        managerIn.super();
        manager = managerIn;
        uploadAt = uploadAtIn;
        serverSessionId = serverSessionIdIn;
        sessionId = sessionIdIn;
    }

    @Override
    public void execute() {
        ContentValues values = new ContentValues();
        values.put("uploadAt", uploadAt);
        values.put("serverSessionId", serverSessionId);
        values.put("isOnline", 1);

        String selection = "WORKOUT_SESSION_ID" +
                " = " + sessionId;
        manager.begin();
        try {
            manager.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, values, selection, null);
            manager.commit();
        } catch (Exception e) {
            manager.rollback();
        }
    }
}
