package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentResolver;
import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;

import java.util.List;

final class CustomTrainingDaysOperation extends BaseContentProviderManager.ContentProviderManagerOperation<List<TrainingDay>> {
    final String args[];
    final ContentProviderManager manager;

    CustomTrainingDaysOperation(ContentProviderManager contentprovidermanager, String as[]) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        args = as;
    }

    @Override
    public final void execute() {
        String as[] = args;
        ContentResolver contentresolver = manager.context.getContentResolver();
        Cursor cursor = contentresolver.query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", as, null);
        try {
            setResult(ContentValuesAndCursorHelper.getTrainingDays(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
