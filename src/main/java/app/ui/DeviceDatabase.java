/*
 * Defines the SQLite layout of one device table and a row object that maps onto it. DeviceSchema
 * holds the column names, builds the CREATE TABLE statement through TableBuilder along with two
 * index statements, and lists all twenty columns in table order. DeviceRow carries one device's
 * fields as nullable wrappers, and toContentValues turns the fields that are set into
 * ContentValues keyed by the schema's names, so a partial row writes only its known columns. Two
 * static helpers format a twelve-character string as colon-separated pairs and pull a value out of
 * text items.
 */
package app.ui;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Layout of the device table.
 */
public final class DeviceDatabase {
    public static final class DeviceSchema {
        public static final String TABLE_NAME = "DradatroDevice";
        public static final String COL_ROW_ID = "_id";
        public static final String COL_USER_ID = "userId";
        public static final String COL_DEVICE_ID = "udid";
        public static final String COL_DEVICE_TOKEN = "token";
        public static final String COL_NAME = "name";
        public static final String COL_FAMILY = "family";
        public static final String COL_TYPE = "type";
        public static final String COL_VENDOR = "vendor";
        public static final String COL_UPDATED_AT = "updatedAt";
        public static final String COL_DELETED_AT = "deletedAt";
        public static final String COL_IS_ACTIVE = "isActive";
        public static final String COL_IS_MASTER = "isMaster";
        public static final String COL_IS_ONLINE = "isOnline";
        public static final String COL_FIRMWARE_VERSION = "firmwareVersion";
        public static final String COL_SOFTWARE_VERSION = "softwareVersion";
        public static final String COL_HARDWARE_VERSION = "hardwareVersion";
        public static final String COL_UPDATE_MD5 = "updateMd5";
        public static final String COL_UPDATE_URL = "updateUrl";
        public static final String COL_UPDATE_FIRMWARE_VERSION = "updateFirmwareVersion";
        public static final String COL_UPDATE_MANDATORY = "updateMandatory";

        /**
         * Holds the same twenty names in the same order as createTableSql declares them, so a
         * column added to the table must also be added here for any query that uses this array as
         * its projection to return it.
         */
        public static final String[] columns = new String[]{
                COL_ROW_ID,
                COL_USER_ID,
                COL_DEVICE_ID,
                COL_DEVICE_TOKEN,
                COL_NAME,
                COL_FAMILY,
                COL_TYPE,
                COL_VENDOR,
                COL_UPDATED_AT,
                COL_DELETED_AT,
                COL_IS_ACTIVE,
                COL_IS_MASTER,
                COL_IS_ONLINE,
                COL_FIRMWARE_VERSION,
                COL_SOFTWARE_VERSION,
                COL_HARDWARE_VERSION,
                COL_UPDATE_MD5,
                COL_UPDATE_URL,
                COL_UPDATE_FIRMWARE_VERSION,
                COL_UPDATE_MANDATORY
        };

        /**
         * Chains one addColumn call per column onto TableBuilder, then reads its sql buffer
         * directly. Only the row id passes true for both flags. The four INTEGER columns userId,
         * token, updatedAt and deletedAt pass "-1" as the last argument, and every other column
         * passes null.
         */
        public static String createTableSql() {
            TableBuilder builder = new TableBuilder(TABLE_NAME);
            builder.addColumn(COL_ROW_ID, "INTEGER", true, true, null)
                    .addColumn(COL_USER_ID, "INTEGER", false, false, "-1")
                    .addColumn(COL_DEVICE_ID, "TEXT", false, false, null)
                    .addColumn(COL_DEVICE_TOKEN, "INTEGER", false, false, "-1")
                    .addColumn(COL_NAME, "TEXT", false, false, null)
                    .addColumn(COL_FAMILY, "TEXT", false, false, null)
                    .addColumn(COL_TYPE, "INTEGER", false, false, null)
                    .addColumn(COL_VENDOR, "TEXT", false, false, null)
                    .addColumn(COL_UPDATED_AT, "INTEGER", false, false, "-1")
                    .addColumn(COL_DELETED_AT, "INTEGER", false, false, "-1")
                    .addColumn(COL_IS_ACTIVE, "INTEGER", false, false, null)
                    .addColumn(COL_IS_MASTER, "INTEGER", false, false, null)
                    .addColumn(COL_IS_ONLINE, "INTEGER", false, false, null)
                    .addColumn(COL_FIRMWARE_VERSION, "TEXT", false, false, null)
                    .addColumn(COL_SOFTWARE_VERSION, "TEXT", false, false, null)
                    .addColumn(COL_HARDWARE_VERSION, "TEXT", false, false, null)
                    .addColumn(COL_UPDATE_MD5, "TEXT", false, false, null)
                    .addColumn(COL_UPDATE_URL, "TEXT", false, false, null)
                    .addColumn(COL_UPDATE_FIRMWARE_VERSION, "TEXT", false, false, null)
                    .addColumn(COL_UPDATE_MANDATORY, "INTEGER", false, false, null)
                    ;
            // Closes the column list. Unlike the index statements, no semicolon is appended.
            builder.sql.append(")");
            return builder.sql.toString();
        }

        /**
         * Returns two statements in order. The first is a unique index named DradatroDevice_1 on
         * udid, so SQLite rejects a second row with the same udid under its default conflict
         * handling. The second is a plain index named DradatroDevice_2 on userId. IF NOT EXISTS
         * lets both run again on an existing database without error.
         */
        public static List<String> createIndexSql() {
            List<String> indexStatements = new LinkedList<String>();
            indexStatements.add(String.format(Locale.US, "CREATE UNIQUE INDEX IF NOT EXISTS %s ON %s (%s);", TABLE_NAME + "_1", TABLE_NAME, COL_DEVICE_ID));
            indexStatements.add(String.format(Locale.US, "CREATE  INDEX IF NOT EXISTS %s ON %s (%s);", TABLE_NAME + "_2", TABLE_NAME, COL_USER_ID));
            return indexStatements;
        }
    }

    /**
     * Each wrapper field means "unknown" when null, and a null field is left out of
     * toContentValues rather than written as NULL.
     */
    public static final class DeviceRow implements Serializable {
        public Long rowId;
        public Long userId;
        public String udid;
        public Long token;
        public String name;
        /**
         * Stored as family.key in the TEXT column "family", while deviceType is stored as its code
         * in the INTEGER column "type".
         */
        public DeviceConstants.DeviceFamily family;
        public DeviceConstants.DeviceType deviceType;
        public String vendor;
        public Long updatedAt;
        public Long deletedAt;
        public Boolean isActive;
        public Boolean isMaster;
        public Boolean isOnline;
        public String firmwareVersion;
        public String softwareVersion;
        public String hardwareVersion;
        public String updateMd5;
        public String updateUrl;
        public String updateFirmwareVersion;
        public Boolean updateMandatory;

        public DeviceRow() {
        }

        /**
         * Copies each non-null field under its column name. Booleans become 1 or 0 to fit the
         * INTEGER columns, so isMaster = false writes 0.
         */
        public ContentValues toContentValues() {

            final ContentValues values = new ContentValues();

            if (rowId != null)
                values.put(DeviceSchema.COL_ROW_ID, rowId);
            if (userId != null)
                values.put(DeviceSchema.COL_USER_ID, userId);
            if (udid != null)
                values.put(DeviceSchema.COL_DEVICE_ID, udid);
            if (name != null)
                values.put(DeviceSchema.COL_NAME, name);
            if (family != null)
                values.put(DeviceSchema.COL_FAMILY, family.key);
            // A missing deviceType is filled from family and kept on the row, so a later toString
            // shows the derived type. If fromFamily gives null, the type column is omitted.
            if (deviceType == null)
                deviceType = DeviceConstants.DeviceType.fromFamily(family);
            if (deviceType != null)
                values.put(DeviceSchema.COL_TYPE, deviceType.code);
            if (vendor != null)
                values.put(DeviceSchema.COL_VENDOR, vendor);
            if (updatedAt != null)
                values.put(DeviceSchema.COL_UPDATED_AT, updatedAt);

            if (firmwareVersion != null)
                values.put(DeviceSchema.COL_FIRMWARE_VERSION, firmwareVersion);
            if (softwareVersion != null)
                values.put(DeviceSchema.COL_SOFTWARE_VERSION, softwareVersion);
            if (hardwareVersion != null)
                values.put(DeviceSchema.COL_HARDWARE_VERSION, hardwareVersion);
            if (updateMd5 != null)
                values.put(DeviceSchema.COL_UPDATE_MD5, updateMd5);
            if (updateUrl != null)
                values.put(DeviceSchema.COL_UPDATE_URL, updateUrl);
            if (updateFirmwareVersion != null)
                values.put(DeviceSchema.COL_UPDATE_FIRMWARE_VERSION, updateFirmwareVersion);
            if (updateMandatory != null)
                values.put(DeviceSchema.COL_UPDATE_MANDATORY, updateMandatory? 1 : 0);


            if (token != null)
                values.put(DeviceSchema.COL_DEVICE_TOKEN, token);
            if (deletedAt != null)
                values.put(DeviceSchema.COL_DELETED_AT, deletedAt);
            if (isActive != null)
                values.put(DeviceSchema.COL_IS_ACTIVE, isActive? 1 : 0);
            if (isMaster != null)
                values.put(DeviceSchema.COL_IS_MASTER, isMaster? 1 : 0);
            if (isOnline != null)
                values.put(DeviceSchema.COL_IS_ONLINE, isOnline? 1 : 0);

            return values;
        }

        /**
         * Takes the first twelve characters as six two-character groups and drops any characters
         * past twelve. A shorter string throws inside substring and is returned unchanged, so
         * "abcdef" comes back as "abcdef". A null input also lands in the catch and yields null.
         */
        public static String formatMacAddress(final String mac) {
            try { /* 123abc000001 --> 12:3a:bc:00:00:01 */
                return mac.substring(0, 2) + ":" +
                        mac.substring(2, 4) + ":" +
                        mac.substring(4, 6) + ":" +
                        mac.substring(6, 8) + ":" +
                        mac.substring(8, 10) + ":" +
                        mac.substring(10, 12);
            } catch (Exception e) {
                return mac;
            }
        }

        @Override
        public String toString() {
            // Prints null fields as "null" and shows deviceType under the label "type".
            return "Row [id=" + rowId + ", userId=" + userId + ", udid="
                    + udid + ", token=" + token + ", name=" + name + ", family=" + family + ", type=" + deviceType
                    + ", vendor=" + vendor + ", updatedAt=" + updatedAt
                    + ", deletedAt=" + deletedAt + ", isActive=" + isActive
                    + ", isMaster=" + isMaster + ", isOnline=" + isOnline
                    + ", firmwareVersion=" + firmwareVersion
                    + ", softwareVersion=" + softwareVersion
                    + ", hardwareVersion=" + hardwareVersion
                    + ", updateMd5=" + updateMd5
                    + ", updateUrl=" + updateUrl
                    + ", updateFirmwareVersion=" + updateFirmwareVersion
                    + ", updateMandatory=" + updateMandatory
                    + "]";
        }

        /**
         * Returns null when no element contains s, which includes an empty array. Otherwise it
         * takes only the first matching element, strips every space, then removes every occurrence
         * of s. The contains test runs before spaces are stripped: for {"name=A", "ver = 1 2"} and
         * s "ver", the second item matches, becomes "ver=12" and gives "=12". With s "ver=",
         * nothing matches and the result is null.
         */
        public static final String extractValue(String[] arr, String s) {
            String foundItem = null;
            for (String item : arr) {
                if (item.contains(s)) {
                    foundItem = item;
                    break;
                }
            }
            if (foundItem == null) {
                return null;
            }
            return foundItem.replace(" ", "").replace(s, "");
        }
    }
}
