/*
 * Opens the app's SQLite database, optionally in a given directory, and builds the schema when the
 * database is first created. onCreate runs the provider's table, index, trigger and initial-insert
 * statements in one transaction, then lets the versioning manager create each facade. It then
 * posts the custom workout inserts to the provider's handler. onUpgrade leaves the base schema
 * alone and defers to the versioning manager.
 */
package com.dradatro.android.sixpack.contentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradatro.android.common.contentProvider.FacadeUtils;

import java.io.File;

final class DatabaseHelper extends SQLiteOpenHelper {
    final SixpackContentProvider provider;
    private Context appContext;

    public DatabaseHelper(SixpackContentProvider sixpackContentProvider, Context context, String dirPath) {
        // With a null dirPath the bare name is passed, which SQLiteOpenHelper resolves in the
        // app's default database directory. Otherwise dirPath "/a/b" gives "/a/b/rasp_db".
        super(context, dirPath == null
                ? SQLiteTables.DB_NAME
                : dirPath + File.separator + SQLiteTables.DB_NAME,
                null,
                SQLiteTables.DB_VERSION);
        provider = sixpackContentProvider;
        appContext = context.getApplicationContext();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        // Tables come first, then the indexes and triggers that refer to them, and the inserts
        // last, so triggers already exist when the initial rows go in.
        for (final String sqLiteTable : SixpackContentProvider.createTables) {
            db.execSQL(sqLiteTable);
        }
        for (final String sqLiteIndex : SixpackContentProvider.createIndexes) {
            db.execSQL(sqLiteIndex);
        }
        for (final String sqLiteTrigger : SixpackContentProvider.createTriggers) {
            db.execSQL(sqLiteTrigger);
        }
        for (final String sqLiteInsert : SixpackContentProvider.createInitialInserts) {
            db.execSQL(sqLiteInsert);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        // Facade tables are created after the base transaction has ended, each in its own
        // transaction inside the versioning manager.
        VersioningContentProviderManager.getInstance(provider.getContext()).onCreate(db, provider.getFacades());
        // Posted instead of run inline, so the inserts happen after onCreate returns and go
        // through the content manager.
        SixpackContentProvider.handler.post(new CustomWorkoutsInserter(this));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Schema changes are applied per facade by the versioning manager
        VersioningContentProviderManager.getInstance(appContext).onUpgrade(db, FacadeUtils.getFacades(appContext));
    }
}
