/*
 * Gives the current user's id, read from the settings view model, to every workout session still
 * marked with userId -1, and returns the number of rows changed.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.common.viewmodel.ViewModel;

final class UpdateWorkoutSessionsUserId extends BaseContentProviderManager.ContentProviderManagerOperation<Integer> {
    final ContentProviderManager manager;

    UpdateWorkoutSessionsUserId(ContentProviderManager contentProviderManager) {
        contentProviderManager.super();
        this.manager = contentProviderManager;
    }

    @Override
    public final void execute() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", ViewModel.getInstance().getSettingsViewModel().getUserSettings().id.get());
        // The where clause matches only rows holding -1, so sessions that already carry another id
        // keep it. A repeat call changes 0 rows unless new -1 rows have appeared since.
        setResult(this.manager.context.getContentResolver().update(SixpackContentProvider.CONTENT_URI_WORKOUT_SESSION_TABLE, contentValues, "userId=-1", null));
    }
}
