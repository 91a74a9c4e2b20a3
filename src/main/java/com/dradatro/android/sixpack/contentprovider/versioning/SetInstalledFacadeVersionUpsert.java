/*
 * Stores a facade's version through the content resolver. It first reads the current version, then
 * inserts a new row when none exists or updates the existing one. The Boolean result is true after
 * an insert, and after an update only when exactly one row changed.
 */
package com.dradatro.android.sixpack.contentprovider.versioning;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager$ContentProviderManagerOperation;

final class SetInstalledFacadeVersionUpsert extends BaseContentProviderManager$ContentProviderManagerOperation<Boolean> {
    final VersioningContentProviderManager manager;
    final int version;
    final String facadeName;

    SetInstalledFacadeVersionUpsert(VersioningContentProviderManager versioningContentProviderManager, String str, int i) {
        super(versioningContentProviderManager);
        this.manager = versioningContentProviderManager;
        this.facadeName = str;
        this.version = i;
    }

    @Override
    public final void execute() {
        boolean z = true;
        int installedFacadeVersion = this.manager.getInstalledFacadeVersion(this.facadeName);
        ContentValues contentValues = new ContentValues();
        contentValues.put("facadeVersion", Integer.valueOf(this.version));
        contentValues.put("facadeUpdatedAt", Long.valueOf(System.currentTimeMillis()));
        ContentResolver contentResolver = this.manager.context.getContentResolver();
        if (installedFacadeVersion == -1) {
            contentValues.put("facadeName", this.facadeName);
            contentResolver.insert(VersioningFacade.CONTENT_URI_FACADE_VERSION, contentValues);
        } else if (contentResolver.update(VersioningFacade.CONTENT_URI_FACADE_VERSION, contentValues, "facadeName= ? ", new String[]{this.facadeName}) != 1) {
            z = false;
        }
        setResult(z);
    }
}
