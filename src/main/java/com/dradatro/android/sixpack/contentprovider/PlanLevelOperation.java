/*
 * Counts the plans in one plan group and sets that count as the result, read back through the
 * helper's level reader.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class PlanLevelOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;
    final int planGroup;

    PlanLevelOperation(final ContentProviderManager contentProviderManager, final int planGroup) {
        contentProviderManager.super();
        manager = contentProviderManager;
        this.planGroup = planGroup;
    }

    @Override
    public final void execute() {
        // The count is aliased as level. For example, three plans with planGroup 2 yield one row
        // whose level is 3, which getLevel then reads.
        String[] projection = new String[] {
                "count(level) AS level"
        };
        final String selection = "planGroup = " + planGroup;
        Cursor cursor = manager.context.getContentResolver().query(
                SixpackContentProvider.CONTENT_URI_TRAINING_PLAN_TABLE,
                projection,
                selection,
                null,
                null);
        try {
            setResult(ContentValuesAndCursorHelper.getLevel(cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
