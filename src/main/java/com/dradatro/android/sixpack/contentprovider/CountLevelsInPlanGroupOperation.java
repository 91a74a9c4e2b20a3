package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class CountLevelsInPlanGroupOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final int planGroup;

    CountLevelsInPlanGroupOperation(ContentProviderManager contentprovidermanager, int i) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        planGroup = i;
    }

    @Override
    public final void execute() {
        String as[] = new String[1];
        as[0] = "count(level) AS level";
        String s = (new StringBuilder("planGroup = ")).append(planGroup).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_PLAN_TABLE, as, s, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getLevel(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
