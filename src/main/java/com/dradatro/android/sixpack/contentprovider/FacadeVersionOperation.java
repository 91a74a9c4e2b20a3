/*
 * Looks up a facade's installed schema version through the content resolver and sets the
 * facadeVersion column of the first matching row as the result. It selects on facadeName with a
 * bound argument. A missing row and a null cursor both give FACADE_NOT_INSTALLED, which is -1.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager$ContentProviderManagerOperation;
import com.dradatro.android.sixpack.contentprovider.versioning.VersioningFacade;

final class FacadeVersionOperation extends BaseContentProviderManager$ContentProviderManagerOperation<Integer> {
    final VersioningContentProviderManager manager;
    final String facadeName;

    FacadeVersionOperation(final VersioningContentProviderManager versioningManager, final String facadeName) {
        super(versioningManager);
        manager = versioningManager;
        this.facadeName = facadeName;
    }

    @Override
    public final void execute() {
        // The name is bound as a selection argument rather than concatenated, so names containing
        // quotes need no escaping.
        Cursor cursor = manager.context.getContentResolver().query(
                VersioningFacade.CONTENT_URI_FACADE_VERSION,
                null,
                "facadeName=?",
                new String[]{facadeName},
                null);
        int facadeVersion;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                facadeVersion = cursor.getInt(cursor.getColumnIndex("facadeVersion"));
            } else {
                facadeVersion = VersioningContentProviderManager.FACADE_NOT_INSTALLED;
            }
            cursor.close();
        } else {
            facadeVersion = VersioningContentProviderManager.FACADE_NOT_INSTALLED;
        }
        // A value is set on every path, so the caller in the versioning manager can unbox it
        // without a null check.
        super.setResult(facadeVersion);
    }
}
