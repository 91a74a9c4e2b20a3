package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.WorkoutSession;

final class LastSessionOperation extends BaseContentProviderManager.ContentProviderManagerOperation<WorkoutSession> {
    final ContentProviderManager manager;
    final String userId;

    LastSessionOperation(ContentProviderManager contentprovidermanager, String s) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        userId = s;
    }

    @Override
    public final void execute() {
        WorkoutSession workoutsession = null;
        // ORDER BY and LIMIT are carried inside the selection to fetch only the newest session
        StringBuilder stringbuilder = new StringBuilder("userId=");
        stringbuilder.append(userId).append((new StringBuilder(" ORDER BY ")).append("startDate").append(" DESC LIMIT 1").toString());
        String s = stringbuilder.toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, null, s, null, null);
        if (cursor == null) {
            ContentProviderManager.closeCursor(cursor);
            setResult(null);
        } else {
            try {
                if (!cursor.moveToFirst()) {
                    return;
                }
                workoutsession = new WorkoutSession();
                int i = cursor.getInt(cursor.getColumnIndex("WORKOUT_SESSION_ID"));
                workoutsession.setSessionId(i);
                long l = cursor.getLong(cursor.getColumnIndex("startDate"));
                workoutsession.setStartTime(l);
                long l1 = cursor.getLong(cursor.getColumnIndex("endTime"));
                workoutsession.setEndTime(l1);
                long l2 = cursor.getLong(cursor.getColumnIndex("sessionDuration"));
                workoutsession.setDuration(l2);
                int j = cursor.getInt(cursor.getColumnIndex("feeling"));
                workoutsession.setFeeling(j);
                int k = cursor.getInt(cursor.getColumnIndex("_trainingDayId"));
                workoutsession.setTrainingDayId(k);
                int i1 = cursor.getInt(cursor.getColumnIndex("totalRepetitions"));
                workoutsession.setRepetitions(i1);
            } finally {
                ContentProviderManager.closeCursor(cursor);
                setResult(workoutsession);
            }
        }
    }
}
