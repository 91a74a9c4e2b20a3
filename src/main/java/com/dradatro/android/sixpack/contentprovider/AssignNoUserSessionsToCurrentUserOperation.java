package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import app.ui.UserSettings2;

final class AssignNoUserSessionsToCurrentUserOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {

    final ContentProviderManager manager;

    AssignNoUserSessionsToCurrentUserOperation(ContentProviderManager managerIn) {
        managerIn.super();
        manager = managerIn;
    }

    @Override
    public void execute() {
        ContentValues values = new ContentValues();
        values.put("userId",
                UserSettings2.getInstance().userIdSubject.get());
        String selection = "userId=-1";
        int rowsAffected = manager.context.getContentResolver().update(
                SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, values, selection, null);
        setResult(rowsAffected);
    }
}
