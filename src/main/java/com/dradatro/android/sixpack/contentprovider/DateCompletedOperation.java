/*
 * Reads the dateCompleted value of one training day. It queries the training day table on DAY_ID
 * with all columns and hands the cursor to the helper to extract the value.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class DateCompletedOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Long> {
    final ContentProviderManager manager;
    final int dayId;

    DateCompletedOperation(final ContentProviderManager contentProviderManager, final int dayId) {
        contentProviderManager.super();
        manager = contentProviderManager;
        this.dayId = dayId;
    }

    @Override
    public final void execute() {
        // For example, dayId 5 selects "DAY_ID = 5". Which row the helper reads when several match
        // is up to the helper.
        String selection = "DAY_ID = " + dayId;
        Cursor cursor = manager.context.getContentResolver().query(
                SixpackContentProvider.CONTENT_URI_TRAINING_DAY_TABLE, null, selection, null, null);
        try {
            setResult(ContentValuesAndCursorHelper.getDateCompleted(cursor));
        } finally {
            // The cursor is closed even if the helper throws.
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
