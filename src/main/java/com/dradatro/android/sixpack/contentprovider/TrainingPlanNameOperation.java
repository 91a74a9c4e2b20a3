package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class TrainingPlanNameOperation extends BaseContentProviderManager.ContentProviderManagerOperation<String> {
    final ContentProviderManager manager;
    final int planId;

    TrainingPlanNameOperation(ContentProviderManager contentprovidermanager, int i) {
        contentprovidermanager.super();
        manager = contentprovidermanager;
        planId = i;
    }

    @Override
    public final void execute() {
        String as[] = new String[1];
        as[0] = "name";
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_PLAN_TABLE, as, (new StringBuilder("PLAN_ID=")).append(planId).toString(), null, null);
        try {
            cursor.moveToFirst();
            int nameCol = cursor.getColumnIndexOrThrow("name");
            setResult(cursor.getString(nameCol));
        } catch (Exception exception) {
            setResult(null);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
