/*
 * Keeps a user's sport-device rows in the content provider in line with the device list the server
 * reports. syncDevices reads the user's stored rows, turns each server device into a row, and on a
 * user's first sync marks the newest device of each type as active and master. storeDevices then
 * updates rows whose udid already exists and inserts the rest, and stored online rows the server
 * no longer lists are deleted. Writes are wrapped in begin, commit or rollback commands sent as
 * queries to the provider's transaction URI.
 */
package app.ui;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.ui.DeviceConstants.DeviceFamily;
import app.ui.DeviceConstants.DeviceType;

import at.dradatro.server.comm.resources.data.user.v2.UserSportDevice;

import com.dradatro.android.common.contentProvider.BaseContentProvider;
import com.dradatro.android.common.contentProvider.CursorHelper;
import com.dradatro.android.user.model.UserFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SportDeviceStore {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile SportDeviceStore instance;
    private ContentResolver resolver;
    private Context appContext;

    private SportDeviceStore(Context context) {
        // Keeps the application context rather than the caller's, so the process-wide instance
        // does not hold on to a short-lived context.
        this.appContext = context.getApplicationContext();
        this.resolver = context.getContentResolver();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static SportDeviceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SportDeviceStore.class) {
                if (instance == null) {
                    instance = new SportDeviceStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Upserts rows by udid: one query finds which udids already exist, then each row with both a
     * family and a device type becomes an update or an insert in a single batch.
     */
    private void storeDevices(List<DeviceDatabase.DeviceRow> newDevices) {
        // Returns quietly before the user facade is initialised or when there is nothing to store.
        if (!UserFacade.isInitialized(UserFacade.class)) {
            return;
        }
        if (newDevices.isEmpty()) {
            return;
        }

        // One placeholder per row, so three rows give "udid IN (?,?,?)" with their udids as
        // arguments.
        StringBuilder selection = new StringBuilder();
        selection.append("udid IN (");

        String[] selectionArgs = new String[newDevices.size()];
        int i = 0;
        for (DeviceDatabase.DeviceRow rec : newDevices) {
            if (i > 0) {
                selection.append(",");
            }

            selection.append("?");
            selectionArgs[i] = rec.udid;

            i++;
        }

        selection.append(")");

        Cursor c = resolver.query(UserFacade.CONTENT_URI_SPORT_DEVICE, new String[]{"udid"}, selection.toString(), selectionArgs, null);
        List<String> existingUdids = new LinkedList<String>();
        while (c.moveToNext()) {
            existingUdids.add(c.getString(c.getColumnIndex("udid")));
        }
        CursorHelper.closeCursor(c);

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(newDevices.size());
        ContentProviderOperation op;
        for (DeviceDatabase.DeviceRow rec : newDevices) {
            // A family key the enum does not know leaves both family and type null, so such server
            // devices are never written.
            if (rec.family != null && rec.deviceType != null) {
                // Existing udids are updated by a udid match; all others are inserted as new rows.
                if (existingUdids.contains(rec.udid)) {
                    op = ContentProviderOperation.newUpdate(UserFacade.CONTENT_URI_SPORT_DEVICE)
                            .withValues(rec.toContentValues())
                            .withSelection("udid=?", new String[]{rec.udid})
                            .build();
                    operations.add(op);
                } else {
                    op = ContentProviderOperation.newInsert(UserFacade.CONTENT_URI_SPORT_DEVICE)
                            .withValues(rec.toContentValues())
                            .build();
                    operations.add(op);
                }
            }
        }
        //apply all operations in one transaction mode
        try {
            // The command travels in the selection arguments of a query; the batch runs between
            // begin and commit, and any exception is logged and followed by a rollback query.
            appContext.getContentResolver().query(BaseContentProvider.CONTENT_URI_TRANSACTION, null, null, new String[]{"beginTransaction"}, null);
            resolver.applyBatch(UserFacade.AUTHORITY, operations);
            appContext.getContentResolver().query(BaseContentProvider.CONTENT_URI_TRANSACTION, null, null, new String[]{"commitTransaction"}, null);
        } catch (Exception e) {
            AppLog.forTag("UserContentProviderMana").error(e, "storeDevices");
            appContext.getContentResolver().query(BaseContentProvider.CONTENT_URI_TRANSACTION, null, null, new String[]{"rollbackTransaction"}, null);
        }
    }

    /**
     * Deletes matching rows inside the same begin and commit pattern; on failure it rolls back
     * first and logs afterwards.
     */
    private void deleteRows(Uri type, String condition, String[] args) {
        try {
            appContext.getContentResolver().query(BaseContentProvider.CONTENT_URI_TRANSACTION, null, null, new String[]{"beginTransaction"}, null);
            resolver.delete(type, condition, args);
            appContext.getContentResolver().query(BaseContentProvider.CONTENT_URI_TRANSACTION, null, null, new String[]{"commitTransaction"}, null);
        } catch (Exception e) {
            appContext.getContentResolver().query(BaseContentProvider.CONTENT_URI_TRANSACTION, null, null, new String[]{"rollbackTransaction"}, null);
            AppLog.forTag("UserContentProviderMana").error(e, "delete");
        }
    }

    /**
     * Synchronizes the locally stored sport devices of the given user with the devices reported by the server.
     */
    public final void syncDevices(List<UserSportDevice> onlineSportDevices, long linkedUserId) {
        // Nothing happens before the user facade is initialised or when the linked user id is -1.
        if (!UserFacade.isInitialized(UserFacade.class)) {
            return;
        }
        if (linkedUserId == -1) {
            return;
        }
        final List<DeviceDatabase.DeviceRow> existingRows = new LinkedList<DeviceDatabase.DeviceRow>();

        if (UserFacade.isInitialized(UserFacade.class)) {
            // Loads every stored row of this user; later steps read only udid and isOnline from
            // these rows.
            Cursor c = resolver.query(UserFacade.CONTENT_URI_SPORT_DEVICE, DeviceDatabase.DeviceSchema.columns,
                    "userId=?", new String[]{String.valueOf(linkedUserId)}, null);
            while (c.moveToNext()) {
                DeviceDatabase.DeviceRow row = new DeviceDatabase.DeviceRow();
                row.rowId = c.getLong(c.getColumnIndex("_id"));
                row.userId = c.getLong(c.getColumnIndex("userId"));
                row.udid = c.getString(c.getColumnIndex("udid"));
                row.token = c.getLong(c.getColumnIndex("token"));
                row.name = c.getString(c.getColumnIndex("name"));
                // An unknown family key or type code comes back as null.
                row.family = DeviceFamily.fromKey(c.getString(c.getColumnIndex("family")));
                row.deviceType = DeviceType.fromCode(c.getInt(c.getColumnIndex("type")));
                row.vendor = c.getString(c.getColumnIndex("vendor"));
                row.updatedAt = c.getLong(c.getColumnIndex("updatedAt"));
                row.deletedAt = c.getLong(c.getColumnIndex("deletedAt"));
                // Integer flags: 1 means true, any other value false.
                row.isActive = c.getInt(c.getColumnIndex("isActive")) == 1;
                row.isMaster = c.getLong(c.getColumnIndex("isMaster")) == 1;
                row.isOnline = c.getInt(c.getColumnIndex("isOnline")) == 1;
                row.firmwareVersion = c.getString(c.getColumnIndex("firmwareVersion"));
                row.softwareVersion = c.getString(c.getColumnIndex("softwareVersion"));
                row.hardwareVersion = c.getString(c.getColumnIndex("hardwareVersion"));
                row.updateMd5 = c.getString(c.getColumnIndex("updateMd5"));
                row.updateUrl = c.getString(c.getColumnIndex("updateUrl"));
                row.updateFirmwareVersion = c.getString(c.getColumnIndex("updateFirmwareVersion"));
                row.updateMandatory = c.getInt(c.getColumnIndex("updateMandatory")) == 1;

                existingRows.add(row);
            }
            CursorHelper.closeCursor(c);
        }

        if (onlineSportDevices != null && !onlineSportDevices.isEmpty()) {
            // A first sync means this user had no stored rows before this call.
            boolean isFirstTimeSync = existingRows.isEmpty();

            // will insert/update all sport devices from server
            List<DeviceDatabase.DeviceRow> newDevices = new LinkedList<DeviceDatabase.DeviceRow>();
            for (UserSportDevice u : onlineSportDevices) {
                DeviceDatabase.DeviceRow row = new DeviceDatabase.DeviceRow();
                row.userId = linkedUserId;
                // The server udid passes through formatMacAddress before it becomes the match key
                // for updates and deletions.
                row.udid = DeviceDatabase.DeviceRow.formatMacAddress(u.getUdid());
                row.name = u.getName();
                row.family = DeviceFamily.fromKey(u.getFamily());
                // Type follows from family: LIBRA gives SCALE, ORBIT and MOMENT give WEARABLE,
                // anything else null.
                row.deviceType = DeviceType.fromFamily(row.family);
                row.vendor = u.getVendor();
                row.updatedAt = u.getUpdatedAt();
                // Every server device is stored as online, which is what makes it a deletion
                // candidate once the server stops reporting it.
                row.isOnline = Boolean.TRUE;

                // The version text is split on commas and searched for HW:, SW: and FW: tags; a
                // tag that is not found leaves that field unset.
                String words[] = u.getVersion() != null ? u.getVersion().split(",") : null;
                if (words != null) {
                    String hardwareVersion = DeviceDatabase.DeviceRow.extractValue(words, "HW:");
                    if (hardwareVersion != null) {
                        row.hardwareVersion = hardwareVersion;
                    }

                    String softwareVersion = DeviceDatabase.DeviceRow.extractValue(words, "SW:");
                    if (softwareVersion != null) {
                        row.softwareVersion = softwareVersion;
                    }

                    String fwVersionOnline = null;
                    String fwVersionTemp = DeviceDatabase.DeviceRow.extractValue(words, "FW:");
                    if (fwVersionTemp != null) {
                        fwVersionOnline = fwVersionTemp;
                    }

                    if (fwVersionOnline != null) {
                        row.firmwareVersion = fwVersionOnline;
                    }
                }

                newDevices.add(row);
            }


            // Only on a first sync, the newest device of each type by updatedAt becomes active and
            // master and gets a fresh token; two wearables updated at 100 and 200 leave only the
            // one at 200 marked.
            if (isFirstTimeSync) {
                // sync for the devices which are online for the first time
                Map<DeviceType, DeviceDatabase.DeviceRow> newestDevicePerType = new HashMap<DeviceType, DeviceDatabase.DeviceRow>();
                for (DeviceDatabase.DeviceRow row : newDevices) {
                    // Rows with a null type share the HashMap's null key, so one of them may be
                    // marked, though storeDevices skips it anyway.
                    DeviceDatabase.DeviceRow existing = newestDevicePerType.get(row.deviceType);
                    if (existing == null) {
                        newestDevicePerType.put(row.deviceType, row);
                    } else {
                        // Only a strictly newer updatedAt replaces the entry, so on a tie the
                        // device listed first is kept.
                        if (row.updatedAt > existing.updatedAt) {
                            newestDevicePerType.put(row.deviceType, row);
                        }
                    }
                }

                // mark the newest device of every device type to be the current one
                for (Map.Entry<DeviceType, DeviceDatabase.DeviceRow> t : newestDevicePerType.entrySet()) {
                    t.getValue().isActive = Boolean.TRUE;
                    t.getValue().isMaster = Boolean.TRUE;
                    t.getValue().token = DimensionUtils.getToken();
                }
            }

            // Server devices are written before stale rows are looked for.
            storeDevices(newDevices);

            // delete devices that are flagged online locally but are no longer reported by the server
            List<String> deleteUdids = new LinkedList<String>();
            // Only rows flagged online can be deleted; stored rows that are not online are kept.
            for (DeviceDatabase.DeviceRow row : existingRows) {
                boolean rowIsOnline = Boolean.TRUE.equals(row.isOnline);
                if (rowIsOnline) {
                    // The match uses all converted server rows, including those storeDevices
                    // skipped for an unknown family, so such a device still keeps its stored row.
                    if (!containsUdid(newDevices, row.udid)) {
                        deleteUdids.add(row.udid);
                    }
                }
            }
            if (!deleteUdids.isEmpty()) {
                StringBuilder selection = new StringBuilder();
                selection.append("udid").append(" IN (");
                for (int i = 0; i < deleteUdids.size(); i++) {
                    if (i > 0) {
                        selection.append(",");
                    }
                    selection.append("?");
                }
                selection.append(")");

                // deleteUdids holds at least one udid here, so the IN list has at least one
                // placeholder.
                deleteRows(UserFacade.CONTENT_URI_SPORT_DEVICE, selection.toString(), deleteUdids.toArray(new String[deleteUdids.size()]));
            }
        } else {
            // No server devices and no stored rows: nothing to reconcile.
            if (existingRows.isEmpty()) {
                return;
            }

            // user was disconnected from all devices (online)
            List<String> deleteUdids = new LinkedList<String>();
            boolean first = true;
            StringBuilder selection = new StringBuilder();
            selection.append("udid").append(" IN (");
            // Builds the placeholders and their arguments together, one "?" per online row.
            for (DeviceDatabase.DeviceRow row : existingRows) {
                boolean rowIsOnline = Boolean.TRUE.equals(row.isOnline);
                if (rowIsOnline) {
                    if (first) {
                        first = false;
                    } else {
                        selection.append(",");
                    }
                    selection.append("?");

                    deleteUdids.add(row.udid);
                }
            }
            selection.append(")");

            deleteRows(UserFacade.CONTENT_URI_SPORT_DEVICE, selection.toString(), deleteUdids.toArray(new String[deleteUdids.size()]));
        }
    }

    /**
     * Linear search by udid; an empty list or a null udid gives false without scanning.
     */
    private static boolean containsUdid(List<DeviceDatabase.DeviceRow> rows, String udid) {
        if (rows.isEmpty() || udid == null) {
            return false;
        }
        for (DeviceDatabase.DeviceRow r : rows) {
            if (udid.equals(r.udid)) {
                return true;
            }
        }
        return false;
    }
}
