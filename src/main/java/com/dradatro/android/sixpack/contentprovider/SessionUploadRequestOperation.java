package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import java.util.List;

final class SessionUploadRequestOperation
        extends BaseContentProviderManager.ContentProviderManagerOperation<RunSessionUploadRequest> {

    final ContentProviderManager manager;
    final String[] selectionArgs;

    SessionUploadRequestOperation(ContentProviderManager managerIn, String[] selectionArgsIn) {
        managerIn.super();
        manager = managerIn;
        selectionArgs = selectionArgsIn;
    }

    @Override
    public void execute() {

        Cursor cursor = manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", selectionArgs, null);

        try {
            List<RunSessionUploadRequest> result = ContentValuesAndCursorHelper.getRunSessionUploadRequests(manager.context, cursor);

            if (result != null && !result.isEmpty()) {
                setResult(result.get(0));
            }
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }

}
