/*
 * Stamps one workout session, found by WORKOUT_SESSION_ID, with the current user's id from the
 * settings view model, and reports whether any row was updated.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.common.viewmodel.ViewModel;

final class UpdateWorkoutSessionUserId extends BaseContentProviderManager.ContentProviderManagerOperation<Boolean> {
    final ContentProviderManager manager;
    final int sessionId;

    UpdateWorkoutSessionUserId(ContentProviderManager contentProviderManager, int sessionId) {
        contentProviderManager.super();
        this.manager = contentProviderManager;
        this.sessionId = sessionId;
    }

    @Override
    public final void execute() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", ViewModel.getInstance().getSettingsViewModel().getUserSettings().id.get());
        // The int id is concatenated into the where clause; for example, sessionId 42 gives
        // "WORKOUT_SESSION_ID=42". An unknown id updates 0 rows, so the result is false.
        setResult(this.manager.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, contentValues, "WORKOUT_SESSION_ID=" + this.sessionId, null) > 0);
    }
}
