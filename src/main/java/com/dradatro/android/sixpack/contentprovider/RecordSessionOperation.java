package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.WorkoutSession;

final class RecordSessionOperation extends BaseContentProviderManager.ContentProviderManagerOperation<WorkoutSession> {
    final ContentProviderManager manager;
    final String userId;

    RecordSessionOperation(ContentProviderManager contentprovidermanager, String s) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        userId = s;
    }

    @Override
    public final void execute() {
        WorkoutSession workoutsession = null;
        // ORDER BY and LIMIT are carried inside the selection to fetch only the top session
        StringBuilder stringbuilder = (new StringBuilder("userId=")).append(userId);
        stringbuilder.append((new StringBuilder(" ORDER BY ")).append("totalRepetitions").append(" DESC LIMIT 1").toString());
        String s = stringbuilder.toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, null, s, null, null);
        if (cursor == null) {
            ContentProviderManager.closeCursor(cursor);
            setResult(null);
        } else {
            try {
                if (cursor.moveToFirst()) {
                    workoutsession = new WorkoutSession();
                    int i = cursor.getInt(cursor.getColumnIndex("totalRepetitions"));
                    workoutsession.setRepetitions(i);
                    long l = cursor.getLong(cursor.getColumnIndex("startDate"));
                    workoutsession.setStartTime(l);
                }
                setResult(workoutsession);
            } finally {
                ContentProviderManager.closeCursor(cursor);
                setResult(workoutsession);
            }
        }
    }
}
