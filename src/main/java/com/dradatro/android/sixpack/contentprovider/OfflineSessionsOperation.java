package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import java.util.List;

final class OfflineSessionsOperation
        extends BaseContentProviderManager.ContentProviderManagerOperation<List<RunSessionUploadRequest>> {

    final ContentProviderManager manager;
    final String[] selectionArgs;

    OfflineSessionsOperation(ContentProviderManager managerIn, String[] selectionArgsIn) {
        managerIn.super();
        manager = managerIn;
        selectionArgs = selectionArgsIn;
    }

    @Override
    public void execute() {

        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", selectionArgs, null);

        try {
            List<RunSessionUploadRequest> result = ContentValuesAndCursorHelper.getRunSessionUploadRequests(manager.context, cursor);
            setResult(result);
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }

}
