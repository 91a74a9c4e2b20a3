/*
 * Walks the supplied facades and brings each one's schema in the given database up to its current
 * version. VersioningContentProviderManager does the version lookup and the create or upgrade
 * work. A null or empty list does nothing.
 */
package com.dradatro.android.sixpack.contentprovider.versioning;

import android.database.sqlite.SQLiteDatabase;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager$ContentProviderManagerOperation;
import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.List;

final class UpgradeFacades extends BaseContentProviderManager$ContentProviderManagerOperation<Void> {
    final VersioningContentProviderManager manager;
    final List facades;
    final SQLiteDatabase database;

    UpgradeFacades(VersioningContentProviderManager versioningContentProviderManager, List list, SQLiteDatabase database) {
        super(versioningContentProviderManager);
        this.manager = versioningContentProviderManager;
        this.facades = list;
        this.database = database;
    }

    @Override
    public final void execute() {
        if (this.facades != null && this.facades.size() != 0) {
            for (ContentProviderFacade contentProviderFacade : (List<ContentProviderFacade>) this.facades) {
                // Facades not yet installed are created, outdated ones upgraded
                int installedFacadeVersion = this.manager.getInstalledFacadeVersion(this.database, contentProviderFacade.getName());
                if (installedFacadeVersion == -1) {
                    this.manager.createFacade(this.database, contentProviderFacade);
                } else if (installedFacadeVersion < contentProviderFacade.getCurrentVersion()) {
                    this.manager.upgradeFacade(this.database, contentProviderFacade, installedFacadeVersion);
                }
            }
        }
    }
}
