package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class CountExtraMilesOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {

    final ContentProviderManager manager;

    CountExtraMilesOperation(ContentProviderManager managerIn) {
        managerIn.super();
        manager = managerIn;
    }

    @Override
    public void execute() {
        String[] projection = new String[]{"count(isExtramileComplete) AS isExtramileComplete"};

        String selection = "isExtramileComplete = 1";

        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE,
                projection, selection, null, null);

        try {
            Integer result = ContentValuesAndCursorHelper.getExraMiles(cursor);
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
