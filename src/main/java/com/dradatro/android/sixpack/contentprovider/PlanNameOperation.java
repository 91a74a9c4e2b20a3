/*
 * Looks up one training plan's name by PLAN_ID and sets it as the result, or sets null when the
 * name can't be read.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class PlanNameOperation extends BaseContentProviderManager.ContentProviderManagerOperation<String> {
    final ContentProviderManager manager;
    final int planId;

    PlanNameOperation(final ContentProviderManager contentProviderManager, final int planId) {
        contentProviderManager.super();
        manager = contentProviderManager;
        this.planId = planId;
    }

    @Override
    public final void execute() {
        final String[] projection = new String[] {
                "name"
        };
        // For example, planId 3 selects PLAN_ID=3, and only the first matching row is read.
        String selection = "PLAN_ID=" + planId;
        Cursor cursor = manager.context.getContentResolver().query(
                SixpackContentProvider.CONTENT_URI_TRAINING_PLAN_TABLE,
                projection,
                selection,
                null,
                null);
        // Any failure, including an empty cursor where moveToFirst leaves no current row, is
        // caught and becomes a null result. The finally block still closes the cursor.
        try {
            cursor.moveToFirst();
            setResult(
                    cursor.getString(cursor.getColumnIndexOrThrow("name")));
        } catch (Exception e) {
            setResult(null);
            return;
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
