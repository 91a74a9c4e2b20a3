/*
 * Exposes one table of sport devices through the ContentProviderFacade base, mapping the single
 * registered path to the DradatroDevice table. The constructor stores the authority and builds the
 * content URI in static fields, so those fields hold the values of whichever instance was built
 * last. Schema creation returns the device table and its indexes from ContentStatements. The
 * initial data step turns orbit device values kept in the default shared preferences into one
 * insert statement and deletes those preference keys while doing so. The schema version is 1 and
 * upgrades produce no statements.
 */
package com.dradatro.android.common.contentProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dradatro.android.common.schema.ContentStatements;
import com.dradatro.android.common.util.DeviceTypes;

import java.util.LinkedList;
import java.util.List;

/**
 * Content provider facade for the user related data.
 */
public class UserFacade extends ContentProviderFacade {

    /**
     * Static and overwritten by every constructor call, so it is null until a UserFacade has been
     * built.
     */
    public static String AUTHORITY;
    public static Uri CONTENT_URI_SPORT_DEVICE;

    private static final String PATH_SPORT_DEVICE = "sportDevice";

    /**
     * The match code for the sportDevice path; both getType and getTable switch on it.
     */
    private static final int CODE_SPORT_DEVICE = 1;

    public UserFacade(Context context, String authority) {
        super(context, authority);
        AUTHORITY=authority;
        CONTENT_URI_SPORT_DEVICE = Uri.parse("content://" + authority + "/"
                + PATH_SPORT_DEVICE);
        // Registers the path with its code so that URIs under this authority with that path can be
        // matched to CODE_SPORT_DEVICE.
        addUri(PATH_SPORT_DEVICE, CODE_SPORT_DEVICE);
    }
    
    /**
     * Preference keys holding orbit device details; the migration reads each of them into one row
     * and then removes all of them.
     */
    private static final class OrbitSettingsImportConstants {
        public static final String KEY_ORBIT_DEVICE_ID = "orbitDeviceId";
        public static final String KEY_FIRMWARE_VERSION = "orbitFirmwareVersion";
        public static final String KEY_SOFTWARE_VERSION = "orbitSoftwareVersion";
        public static final String KEY_HARDWARE_VERSION = "orbitHardwareVersion";
        public static final String KEY_MODEL = "orbitModel";
        public static final String KEY_MANUFACTURER = "orbitManufacturer";
        public static final String KEY_UPDATE_MD5 = "orbitUpdateMd5";
        public static final String KEY_UPDATE_URL = "orbitUpdateUrl";
        public static final String KEY_UPDATE_FIRMWARE_VERSION = "orbitUpdateFirmwareVersion";
        public static final String KEY_FORCE_UPDATE = "orbitForceUpdate";
        public static final String KEY_SYNCED_WITH_WEBSERVICE = "orbitSyncedWithWebservice";
    }

    /** Doubles single quotes so that a value can sit inside a quoted SQL literal. */
    private static String escape(String value) {
        // For example, it's becomes it''s, which SQL reads back as the original text inside single
        // quotes; null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Builds an insert statement that moves the orbit settings from the preferences into the
     * device table and removes them from the preferences; null if no orbit device is stored.
     */
    private String getMigrateOrbitSettingsStatement() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String orbitDeviceId = prefs.getString(OrbitSettingsImportConstants.KEY_ORBIT_DEVICE_ID, "");
        // When no device id is stored there is nothing to migrate, and the preferences are left
        // untouched.
        if (TextUtils.isEmpty(orbitDeviceId)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT INTO ")
               .append("DradatroDevice");
        builder.append("(");
        builder.append("userId").append(",")
               .append("udid").append(",")
               .append("name").append(",")
               .append("family").append(",")
               .append("type").append(",")
               .append("vendor").append(",")
               .append("updatedAt").append(",")
               .append("isActive").append(",")
               .append("isOnline").append(",")
               .append("firmwareVersion").append(",")
               .append("softwareVersion").append(",")
               .append("hardwareVersion").append(",")
               .append("updateMd5").append(",")
               .append("updateUrl").append(",")
               .append("updateFirmwareVersion").append(",")
               .append("updateMandatory");
        builder.append(")");
        builder.append(" VALUES ");
        builder.append("(");
        // Values follow the column order above: userId defaults to -1 when absent, the device id
        // goes into udid, the model into name and the manufacturer into vendor. updatedAt is fixed
        // at -1 and isActive at 1. Each boolean becomes 1 or 0, so a synced device gets isOnline
        // 1.
        builder.append(prefs.getLong("userId", -1L)).append(",")
               .append("'").append(escape(orbitDeviceId)).append("',")
               .append("'").append(escape(prefs.getString(OrbitSettingsImportConstants.KEY_MODEL, ""))).append("',")
               .append("'").append(DeviceTypes.DeviceFamily.ORBIT.getCode()).append("',")
               .append("'").append(DeviceTypes.DeviceType.WEARABLE.getCode()).append("',")
               .append("'").append(escape(prefs.getString(OrbitSettingsImportConstants.KEY_MANUFACTURER, ""))).append("',")
               .append("-1").append(",")
               .append("1").append(",")
               .append(prefs.getBoolean(OrbitSettingsImportConstants.KEY_SYNCED_WITH_WEBSERVICE, false) ? 1 : 0).append(",")
               .append("'").append(escape(prefs.getString(OrbitSettingsImportConstants.KEY_FIRMWARE_VERSION, ""))).append("',")
               .append("'").append(escape(prefs.getString(OrbitSettingsImportConstants.KEY_SOFTWARE_VERSION, ""))).append("',")
               .append("'").append(escape(prefs.getString(OrbitSettingsImportConstants.KEY_HARDWARE_VERSION, ""))).append("',")
               .append("'").append(escape(prefs.getString(OrbitSettingsImportConstants.KEY_UPDATE_MD5, ""))).append("',")
               .append("'").append(escape(prefs.getString(OrbitSettingsImportConstants.KEY_UPDATE_URL, ""))).append("',")
               .append("'").append(escape(prefs.getString(OrbitSettingsImportConstants.KEY_UPDATE_FIRMWARE_VERSION, ""))).append("',")
               .append(prefs.getBoolean(OrbitSettingsImportConstants.KEY_FORCE_UPDATE, false) ? 1 : 0).append(")");
        
        // The keys are removed and committed before the statement is returned, so a later call
        // finds no device id and returns null; running the insert is left to whoever executes the
        // returned string.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(OrbitSettingsImportConstants.KEY_ORBIT_DEVICE_ID);
        editor.remove(OrbitSettingsImportConstants.KEY_FIRMWARE_VERSION);
        editor.remove(OrbitSettingsImportConstants.KEY_SOFTWARE_VERSION);
        editor.remove(OrbitSettingsImportConstants.KEY_HARDWARE_VERSION);
        editor.remove(OrbitSettingsImportConstants.KEY_MODEL);
        editor.remove(OrbitSettingsImportConstants.KEY_MANUFACTURER);
        editor.remove(OrbitSettingsImportConstants.KEY_UPDATE_MD5);
        editor.remove(OrbitSettingsImportConstants.KEY_UPDATE_URL);
        editor.remove(OrbitSettingsImportConstants.KEY_UPDATE_FIRMWARE_VERSION);
        editor.remove(OrbitSettingsImportConstants.KEY_FORCE_UPDATE);
        editor.remove(OrbitSettingsImportConstants.KEY_SYNCED_WITH_WEBSERVICE);
        editor.commit();
        return builder.toString();
    }

    @Override
    public String getName() {
        return "UserFacade";
    }

    @Override
    public List<String> getCreateTableStatements() {
        List<String> statementList = new LinkedList<String>();
        statementList.add(ContentStatements.DradatroDevice.getCreateTableStatement());
        return statementList;
    }
    
    @Override
    public List<String> getCreateIndexStatements() {
        List<String> indexStatements = new LinkedList<String>();
        indexStatements.addAll(ContentStatements.DradatroDevice.getCreateIndexStatements());
        return indexStatements;
    }
    
    @Override
    public List<String> getCreateInitialDataStatements() {
        List<String> importStatements = new LinkedList<String>();
        // This call has a side effect: building the statement clears the orbit preference keys, so
        // each stored device yields the statement only once.
        String migrateOrbtiSettings = getMigrateOrbitSettingsStatement();
        if(migrateOrbtiSettings != null)
            importStatements.add(migrateOrbtiSettings);
        return importStatements;
    }

    @Override
    public List<String> onUpgrade(int oldVersion, int newVersion) {
        // Returns an empty list, so there are no statements to run between versions.
        return new LinkedList<String>();
    }

    @Override
    public String getType(Uri uri) {
        // Returns the bare path name as the type; any URI that does not match the registered path
        // throws IllegalArgumentException.
        int code = matchesUri(uri);
        switch (code) {
            case CODE_SPORT_DEVICE:
                return PATH_SPORT_DEVICE;
            default:
                throw new IllegalArgumentException("uri does not match");
        }
    }

    @Override
    public String getTable(int code) {
        // Unlike getType, this returns null for an unknown code instead of throwing.
        switch (code) {
            case CODE_SPORT_DEVICE:
                return "DradatroDevice";
            default:
                return null;
        }
    }

    @Override
    public int getCurrentVersion() {
        return 1;
    }

}
