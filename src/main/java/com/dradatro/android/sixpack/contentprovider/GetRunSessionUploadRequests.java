/*
 * Runs a caller-supplied raw query through the content resolver and turns the returned cursor into
 * a list of RunSessionUploadRequest objects, which becomes this operation's result. The manager's
 * Context serves both the resolver and the conversion helper, and the cursor is closed in a
 * finally block even if conversion throws.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionUploadRequest;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

import java.util.List;

final class GetRunSessionUploadRequests extends BaseContentProviderManager.ContentProviderManagerOperation<List<RunSessionUploadRequest>> {
    final ContentProviderManager manager;
    final String[] selectionArgs;

    GetRunSessionUploadRequests(ContentProviderManager contentProviderManager, String[] selectionArgs) {
        contentProviderManager.super();
        this.manager = contentProviderManager;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public final void execute() {
        // The selection is the fixed token "rawQuery"; the caller's selectionArgs pass through
        // unchanged to the provider behind CONTENT_URI_RAW_QUERY.
        Cursor cursor = this.manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_RAW_QUERY, null, "rawQuery", this.selectionArgs, null);
        try {
            setResult(ContentValuesAndCursorHelper.getRunSessionUploadRequests(this.manager.context, cursor));
        } finally {
            ContentProviderManager.closeCursor(cursor);
        }
    }
}
