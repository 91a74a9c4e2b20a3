/*
 * Content provider facade for a user database with a sport device table and a user connection
 * table. The constructor registers URI codes 1 and 2 and publishes the authority and content URIs
 * in static fields; getTable and getType map the same codes to table names and type strings. The
 * table and index SQL comes from DeviceDatabase and DatabaseSchema. The initial data moves a
 * device kept in the default shared preferences into a DradatroDevice row and clears those
 * preferences. An upgrade from version 1 adds the user connection table and its indices.
 */
package com.dradatro.android.user.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.LinkedList;
import java.util.List;

import app.ui.DatabaseSchema;
import app.ui.DeviceDatabase;
import app.DeviceInfo;

public class UserFacade extends ContentProviderFacade
{
    /**
     * Static but assigned in each constructor call, so the last facade built sets it for every
     * reader, as it also does for both content URIs.
     */
    public static String AUTHORITY;

    public UserFacade(final Context context, final String authority)
    {
        super(context, authority);
        AUTHORITY = authority;
        CONTENT_URI_SPORT_DEVICE = Uri.parse("content://" + authority + "/sportDevice");
        CONTENT_URI_USER_CONNECTION = Uri.parse("content://" + authority + "/userConnection");
        // Codes 1 and 2 must stay in step with the switches in getTable and getType.
        addUri("sportDevice", 1);
        addUri("userConnection", 2);

    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public static int getVersion()
    {
        // Returns 2, the same value as getCurrentVersion.
        return 2;
    }

    public static Uri CONTENT_URI_SPORT_DEVICE;
    public static Uri CONTENT_URI_USER_CONNECTION;

    @Override
    public String getName()
    {
        return "UserFacade";
    }

    @Override
    public String getTable(int uriCode)
    {
        // An unknown code gives null instead of a table name.
        switch(uriCode)
        {
            case 1:
                return "DradatroDevice";
            case 2:
                return "UserConnection";
        }

        return null;
    }

    @Override
    public List<String> getCreateIndexStatements()
    {
        final List<String> statements = new LinkedList<String>();

        statements.addAll(DeviceDatabase.DeviceSchema.createIndexSql());
        statements.addAll(DatabaseSchema.UserConnectionTable.createIndexSql());

        return statements;
    }

    @Override
    public List<String> getCreateInitialDataStatements()
    {
        List<String> statements = new LinkedList<String>();
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.context);
        // The empty default means no stored device: no INSERT is built and the list comes back
        // empty.
        final String deviceId = sharedPref.getString("orbitDeviceId", "");
        String statement = null;
        if (!TextUtils.isEmpty(deviceId))
        {
            final StringBuilder builder = new StringBuilder();
            builder.append("INSERT INTO DradatroDevice");
            builder.append("(");
            builder.append("userId,");
            builder.append("udid,");
            builder.append("name,");
            builder.append("family,");
            builder.append("type,");
            builder.append("vendor,");
            builder.append("updatedAt,");
            builder.append("isActive,");
            builder.append("isOnline,");
            builder.append("firmwareVersion,");
            builder.append("softwareVersion,");
            builder.append("hardwareVersion,");
            builder.append("updateMd5,");
            builder.append("updateUrl,");
            builder.append("updateFirmwareVersion,");
            builder.append("updateMandatory");
            builder.append(")");
            builder.append(" VALUES ");
            builder.append("(");
            // userId falls back to -1 when it is not stored.
            builder.append(sharedPref.getLong("userId", -1) + ",");
            // Stored strings are escaped and quoted before they are placed in the statement.
            builder.append(DatabaseUtils.sqlEscapeString(deviceId) + ",");
            builder.append(DatabaseUtils.sqlEscapeString(sharedPref.getString("orbitModel", "")) + ",");
            // Family and type come from constants and are quoted directly, without escaping.
            builder.append("'" + DeviceInfo.DeviceFamily.ORBIT.key + "',");
            builder.append("'" + DeviceInfo.DeviceType.WEARABLE.code + "',");
            builder.append(DatabaseUtils.sqlEscapeString(sharedPref.getString("orbitManufacturer", "")) + ",");
            // The 16 values line up with the 16 columns above: updatedAt is -1 and isActive is 1,
            // and isOnline takes the synced flag. Model is stored as name and manufacturer as
            // vendor.
            builder.append(-1 + ",");
            builder.append(1 + ",");
            builder.append((sharedPref.getBoolean("orbitSyncedWithWebservice", false) ? 1 : 0) + ",");
            builder.append(DatabaseUtils.sqlEscapeString(sharedPref.getString("orbitFirmwareVersion", "")) + ",");
            builder.append(DatabaseUtils.sqlEscapeString(sharedPref.getString("orbitSoftwareVersion", "")) + ",");
            builder.append(DatabaseUtils.sqlEscapeString(sharedPref.getString("orbitHardwareVersion", "")) + ",");
            builder.append(DatabaseUtils.sqlEscapeString(sharedPref.getString("orbitUpdateMd5", "")) + ",");
            builder.append(DatabaseUtils.sqlEscapeString(sharedPref.getString("orbitUpdateUrl", "")) + ",");
            builder.append(DatabaseUtils.sqlEscapeString(sharedPref.getString("orbitUpdateFirmwareVersion", "")) + ",");
            builder.append((sharedPref.getBoolean("orbitForceUpdate", false) ? 1 : 0) + ")");

            // The preferences are cleared while the statement is built, before it runs, so a later
            // call finds no device id and returns an empty list.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove("orbitDeviceId");
            editor.remove("orbitFirmwareVersion");
            editor.remove("orbitSoftwareVersion");
            editor.remove("orbitHardwareVersion");
            editor.remove("orbitModel");
            editor.remove("orbitManufacturer");
            editor.remove("orbitUpdateMd5");
            editor.remove("orbitUpdateUrl");
            editor.remove("orbitUpdateFirmwareVersion");
            editor.remove("orbitForceUpdate");
            editor.remove("orbitSyncedWithWebservice");
            editor.commit();

            statement = builder.toString();
        }

        if (statement != null)
        {
            statements.add(statement);
        }


        return statements;
    }

    @Override
    public List<String> getCreateTableStatements()
    {
        final List<String> statements = new LinkedList<String>();

        statements.add(DeviceDatabase.DeviceSchema.createTableSql());
        statements.add(DatabaseSchema.UserConnectionTable.createTableSql());

        return statements;
    }

    @Override
    public int getCurrentVersion()
    {
        return 2;
    }

    @Override
    public String getType(Uri uri)
    {
        switch(matchesUri(uri))
        {
            case 1:
                return "sportDevice";
            case 2:
                return "userConnection";
        }
        // A URI that matches neither code throws instead of returning null.
        throw new IllegalArgumentException("uri does not match");
    }

    @Override
    public List<String> onUpgrade(int from, int to)
    {
        // Returns no statements; the upgrade work is done in the SQLiteDatabase overload below.
        List<String> upgradeSql = new LinkedList<String>();
        return upgradeSql;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The superclass upgrade runs before the steps added here.
        super.onUpgrade(db, oldVersion, newVersion);
        List<String> upgradeSql = new LinkedList<String>();
        switch (oldVersion)
        {
            // Case 1 falls through into default. Going from version 1 to 2 creates the user
            // connection table and then its indices, and any other old version adds nothing.
            case 1:
                upgradeSql.add(DatabaseSchema.UserConnectionTable.createTableSql());
                upgradeSql.addAll(DatabaseSchema.UserConnectionTable.createIndexSql());
            default:
                break;
        }

        for (String statement : upgradeSql)
        {
            // Statements run one at a time in list order, so the table exists before its indices
            // are created.
            SQLiteInstrumentation.execSQL(db, statement);
        }
    }
}
