package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentResolver;
import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

import java.util.List;

final class CustomTrainingDaysOperation extends BaseContentProviderManager.ContentProviderManagerOperation<List<TrainingDay>> {
    final String args[];
    final ContentProviderManager manager;

    CustomTrainingDaysOperation(ContentProviderManager managerIn, String argsIn[]) {
        managerIn.super();
        manager = managerIn;
        args = argsIn;
    }

    @Override
    public final void execute() {
        String selectionArgs[] = args;
        ContentResolver contentResolver = manager.context.getContentResolver();
        Cursor cursor = contentResolver.query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", selectionArgs, null);
        try {
            setResult(ContentValuesAndCursorHelper.getTrainingDays(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
