package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class TrainingPlanNameOperation extends BaseContentProviderManager.ContentProviderManagerOperation<String> {
    final ContentProviderManager manager;
    final int planId;

    TrainingPlanNameOperation(ContentProviderManager managerIn, int planIdIn) {
        managerIn.super();
        manager = managerIn;
        planId = planIdIn;
    }

    @Override
    public final void execute() {
        String projection[] = new String[1];
        projection[0] = "name";
        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_PLAN_TABLE, projection, (new StringBuilder("PLAN_ID=")).append(planId).toString(), null, null);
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
