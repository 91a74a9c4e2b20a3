/*
 * Sets dateCompleted on the training day with the given DAY_ID inside the manager's begin/commit
 * pair. No result is ever set.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class UpdateDateCompletedOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {
    final ContentProviderManager manager;
    final long dateCompleted;
    final int dayId;

    UpdateDateCompletedOperation(final ContentProviderManager contentProviderManager, final long dateCompleted, final int dayId) {
        contentProviderManager.super();
        manager = contentProviderManager;
        this.dateCompleted = dateCompleted;
        this.dayId = dayId;
    }

    @Override
    public final void execute() {
        ContentValues values = new ContentValues();
        values.put("dateCompleted", Long.valueOf(dateCompleted));
        // For example, dayId 7 updates the rows where DAY_ID = 7. Zero matching rows still reaches
        // commit.
        String whereClause = "DAY_ID = " + dayId;
        manager.begin();
        try {
            manager.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, values, whereClause, null);
            manager.commit();
        } catch (Exception e) {
            manager.rollback();
        }
    }
}
