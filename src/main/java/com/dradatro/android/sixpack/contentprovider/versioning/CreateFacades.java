/*
 * Creates the schema of every supplied facade in the given database by passing each one to
 * VersioningContentProviderManager.createFacade, which runs its statements and records the version
 * in one transaction.
 */
package com.dradatro.android.sixpack.contentprovider.versioning;

import android.database.sqlite.SQLiteDatabase;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager$ContentProviderManagerOperation;
import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.List;

final class CreateFacades extends BaseContentProviderManager$ContentProviderManagerOperation<Void> {
    final VersioningContentProviderManager manager;
    final List facades;
    final SQLiteDatabase database;

    CreateFacades(VersioningContentProviderManager versioningContentProviderManager, List list, SQLiteDatabase database) {
        super(versioningContentProviderManager);
        this.manager = versioningContentProviderManager;
        this.facades = list;
        this.database = database;
    }

    @Override
    public final void execute() {
        if (this.facades != null && this.facades.size() != 0) {
            for (ContentProviderFacade facade : (List<ContentProviderFacade>) this.facades) {
                // Unlike UpgradeFacades, no stored version is consulted, so each facade's create
                // statements run once per call. A null or empty list skips the loop.
                this.manager.createFacade(this.database, facade);
            }
        }
    }
}
