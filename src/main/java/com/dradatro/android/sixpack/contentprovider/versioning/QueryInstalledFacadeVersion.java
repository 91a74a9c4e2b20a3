/*
 * Looks up one facade's stored version through the content resolver at
 * VersioningFacade.CONTENT_URI_FACADE_VERSION and sets it as the Integer result.
 */
package com.dradatro.android.sixpack.contentprovider.versioning;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager$ContentProviderManagerOperation;

final class QueryInstalledFacadeVersion extends BaseContentProviderManager$ContentProviderManagerOperation<Integer> {
    final VersioningContentProviderManager manager;
    final String facadeName;

    QueryInstalledFacadeVersion(VersioningContentProviderManager versioningContentProviderManager, String str) {
        super(versioningContentProviderManager);
        this.manager = versioningContentProviderManager;
        this.facadeName = str;
    }

    @Override
    public final void execute() {
        int i;
        Cursor query = this.manager.context.getContentResolver().query(VersioningFacade.CONTENT_URI_FACADE_VERSION, null, "facadeName=?", new String[]{this.facadeName}, null);
        if (query != null) {
            // Only the first matching row is read. No row or a null cursor gives -1, the
            // FACADE_NOT_INSTALLED value that SetInstalledFacadeVersionUpsert uses to choose
            // insert over update.
            i = query.moveToNext() ? query.getInt(query.getColumnIndex("facadeVersion")) : -1;
            query.close();
        } else {
            i = -1;
        }
        setResult(i);
    }
}
