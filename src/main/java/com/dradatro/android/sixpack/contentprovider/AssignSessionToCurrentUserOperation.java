package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import app.ui.UserSettings2;

final class AssignSessionToCurrentUserOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Boolean> {

    final ContentProviderManager manager;
    final int sessionId;

    AssignSessionToCurrentUserOperation(ContentProviderManager managerIn, int theSessionId) {
        managerIn.super();
        manager = managerIn;
        sessionId = theSessionId;
    }

    @Override
    public void execute() {
        ContentValues values = new ContentValues();
        values.put("userId",
                UserSettings2.getInstance().userIdSubject.get());
        String selection = "WORKOUT_SESSION_ID="
                + sessionId;

        int rowsAffected = manager.context.getContentResolver().update(
                SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, values, selection, null);
        setResult(rowsAffected > 0);
    }
}
