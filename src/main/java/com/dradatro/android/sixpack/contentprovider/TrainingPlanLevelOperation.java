package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class TrainingPlanLevelOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final int planId;

    TrainingPlanLevelOperation(ContentProviderManager contentprovidermanager, int i) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        planId = i;
    }

    @Override
    public final void execute() {
        String as[] = new String[1];
        as[0] = "level";
        String s = (new StringBuilder("PLAN_ID = ")).append(planId).toString();
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_PLAN_TABLE, as, s, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getLevel(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
