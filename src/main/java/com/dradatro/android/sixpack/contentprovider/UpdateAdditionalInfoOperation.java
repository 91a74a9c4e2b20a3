package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class UpdateAdditionalInfoOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {

    final ContentProviderManager manager;
    final int feeling;
    final String note;
    final String picturePath;
    final long timestamp;
    final int sessionId;

    UpdateAdditionalInfoOperation(ContentProviderManager managerIn, int feelingIn, String noteIn, String picturePathIn, long timestampIn,
                                    int sessionIdIn) {
        managerIn.super();
        manager = managerIn;
        feeling = feelingIn;
        note = noteIn;
        picturePath = picturePathIn;
        timestamp = timestampIn;
        sessionId = sessionIdIn;
    }

    @Override
    public void execute() {
        ContentValues values = new ContentValues();

        values.put("feeling", feeling);
        values.put("note", note);
        values.put("picturePath", picturePath);
        values.put("pictureTimestamp", timestamp);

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
