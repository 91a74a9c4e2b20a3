/*
 * Records a facade's version and update time directly in the facadeVersions table of a given
 * SQLiteDatabase, without going through the content resolver. createFacade and upgradeFacade call
 * it while their own transaction is open, so this transaction nests inside theirs.
 */
package com.dradatro.android.sixpack.contentprovider.versioning;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager$ContentProviderManagerOperation;

final class SetInstalledFacadeVersionInTransaction extends BaseContentProviderManager$ContentProviderManagerOperation<Boolean> {
    final VersioningContentProviderManager manager;
    final int version;
    final SQLiteDatabase database;
    final String facadeName;

    SetInstalledFacadeVersionInTransaction(VersioningContentProviderManager versioningContentProviderManager, int i, SQLiteDatabase database, String str) {
        super(versioningContentProviderManager);
        this.manager = versioningContentProviderManager;
        this.version = i;
        this.database = database;
        this.facadeName = str;
    }

    @Override
    public final void execute() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("facadeVersion", Integer.valueOf(this.version));
        // facadeUpdatedAt holds the wall-clock milliseconds since the epoch at the time of
        // writing.
        contentValues.put("facadeUpdatedAt", Long.valueOf(System.currentTimeMillis()));
        this.database.beginTransaction();
        try {
            // Insert a new row when no existing row for the facade was updated
            if (this.database.update(VersioningFacade$FacadeVersionTable.TABLE_NAME, contentValues, "facadeName=?", new String[]{this.facadeName}) == 0) {
                // facadeName is added only for the insert, because the update matches on that
                // column and leaves it unchanged.
                contentValues.put("facadeName", this.facadeName);
                this.database.insert(VersioningFacade$FacadeVersionTable.TABLE_NAME, null, contentValues);
            }
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            // The error is only logged; endTransaction without setTransactionSuccessful discards
            // the update or insert.
            Log.e("VersioningContentProviderManager", e.getMessage());
        } finally {
            this.database.endTransaction();
        }
        setResult(true);
    }
}
