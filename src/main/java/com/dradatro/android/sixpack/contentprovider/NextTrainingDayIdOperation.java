package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class NextTrainingDayIdOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final String args[];
    final ContentProviderManager manager;

    NextTrainingDayIdOperation(ContentProviderManager managerIn, String argsIn[]) {
        managerIn.super();
        manager = managerIn;
        args = argsIn;
    }

    @Override
    public final void execute() {
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", args, null);
        try {
            setResult(ContentValuesAndCursorHelper.getNextTrainingDay(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
