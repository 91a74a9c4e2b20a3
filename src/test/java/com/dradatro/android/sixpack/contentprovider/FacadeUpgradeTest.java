package com.dradatro.android.sixpack.contentprovider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.contentProvider.versioning.VersioningFacade;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedback;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedbackContentProviderManager;

/**
 * An app update finds the database of an older version: the provider's upgrade brings every
 * facade to its current version (creates the missing ones, upgrades the older ones) and keeps
 * the user's data.
 */
@RunWith(RobolectricTestRunner.class)
public class FacadeUpgradeTest {

    @After
    public void tearDown() {
        TestDatabase.reset();
    }

    @Test
    public void facadeVersionsAreUpgradedOnAppUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        // the process started with this version's database: close it and put an older one there
        TestDatabase.reset();
        app.deleteDatabase("rasp_db");
        File file = app.getDatabasePath("rasp_db");
        file.getParentFile().mkdirs();
        // the database an older app version left: version 2, voice table at facade version 0 with
        // a downloaded voice, no behaviour or friends tables yet
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL(VersioningFacade.FacadeVersionTable.getCreateStatement());
        old.execSQL(VoiceFeedback.Table.getCreateStatement());
        ContentValues voice = new VoiceFeedback.Row(0, 1, "3", "fr", "fr1", "Unknown", 1).toContentValues();
        old.insert(VoiceFeedback.Table.TABLE_NAME, null, voice);
        insertVersion(old, "VersioningFacade", 1);
        insertVersion(old, "VoiceFeedbackFacade", 0);
        old.setVersion(2);
        old.close();

        // the updated app's process starts: its provider opens the older database
        Robolectric.setupContentProvider(SixpackContentProvider.class, app.getString(R.string.flavor_contentprovider_sqlite));
        TestDatabase.open();

        Map<String, Integer> versions = new HashMap<>();
        Cursor cursor = app.getContentResolver().query(VersioningFacade.CONTENT_URI_FACADE_VERSION, null, null, null, null);
        while (cursor.moveToNext()) {
            versions.put(cursor.getString(cursor.getColumnIndex("facadeName")), cursor.getInt(cursor.getColumnIndex("facadeVersion")));
        }
        cursor.close();
        assertEquals(1, (int) versions.get("VersioningFacade"));
        assertEquals(1, (int) versions.get("VoiceFeedbackFacade"));
        assertEquals(1, (int) versions.get("Behaviour"));
        assertEquals(2, (int) versions.get("UsersFacade"));
        assertEquals(4, versions.size());
        // the upgraded voice table keeps the user's voice
        assertEquals("3", VoiceFeedbackContentProviderManager.getInstance(app).getLanguageInfo("fr").version.get());
        assertEquals(1, VoiceFeedbackContentProviderManager.getInstance(app).getLanguageInfos().size());
    }

    private static void insertVersion(SQLiteDatabase db, String name, int version) {
        ContentValues values = new ContentValues();
        values.put("facadeName", name);
        values.put("facadeVersion", version);
        values.put("facadeUpdatedAt", 0L);
        db.insert(VersioningFacade.FacadeVersionTable.TABLE_NAME, null, values);
    }
}
