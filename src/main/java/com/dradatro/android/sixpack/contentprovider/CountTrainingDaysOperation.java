package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class CountTrainingDaysOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {

    final ContentProviderManager manager;
    final int trainingPlanId;

    CountTrainingDaysOperation(ContentProviderManager managerIn, int trainingPlanIdIn) {
        managerIn.super();
        manager = managerIn;
        trainingPlanId = trainingPlanIdIn;
    }

    @Override
    public void execute() {
        String[] projection = new String[]{"count(day) AS day"};

        String selection = "_trainingPlanId = " + trainingPlanId;

        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE,
                projection, selection, null, null);

        try {
            Integer result = ContentValuesAndCursorHelper.getcountDays(cursor);
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
