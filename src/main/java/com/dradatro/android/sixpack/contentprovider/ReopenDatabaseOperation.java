package com.dradatro.android.sixpack.contentprovider;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;

final class ReopenDatabaseOperation extends BaseContentProviderManager.ContentProviderManagerOperation<Void> {

    final ContentProviderManager manager;

    ReopenDatabaseOperation(ContentProviderManager managerIn) {
        managerIn.super();
        manager = managerIn;
    }

    @Override
    public void execute() {
        manager.context.getContentResolver().query(SixpackContentProvider.CONTENT_URI_REOPEN_DB, null, null, null, null);
    }
}
