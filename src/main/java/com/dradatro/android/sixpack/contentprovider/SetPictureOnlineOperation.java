package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class SetPictureOnlineOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {

    final ContentProviderManager manager;
    final int serverSessionId;

    SetPictureOnlineOperation(ContentProviderManager managerIn, int serverSessionIdIn) {
        managerIn.super();
        manager = managerIn;
        serverSessionId = serverSessionIdIn;
    }

    @Override
    public void execute() {
        ContentValues values = new ContentValues();
        values.put("pictureIsOnline", 1);

        String selection = "serverSessionId = " + serverSessionId;
        manager.begin();
        try {
            manager.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, values, selection, null);
            manager.commit();
        } catch (Exception e) {
            manager.rollback();
        }
    }
}
