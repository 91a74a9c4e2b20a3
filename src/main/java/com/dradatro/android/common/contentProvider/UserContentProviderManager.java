/*
 * Reads and writes sport device rows of the user content provider and reconciles them with device
 * lists from the server. Each write is wrapped in begin(), then the resolver call, then commit(),
 * and rollback() runs when an exception is caught; errors are printed and not passed to the
 * caller. begin, commit and rollback send a command name to the provider's transaction URI.
 * storeDevices upserts in one batch, syncDevices merges a server list into the local rows, and the
 * setDeviceActive methods read the current state from DradatroDeviceCache and write it back
 * through storeDevices. DradatroDeviceCache registers an observer on the same sport device URI and
 * also calls getDevices here to reload.
 */
package com.dradatro.android.common.contentProvider;

import com.dradatro.android.user.model.UserFacade;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import at.dradatro.server.comm.resources.data.user.v2.UserSportDevice;

import com.dradatro.android.common.CommonAppConfig;
import com.dradatro.android.common.storage.ContentStatements.SportDevice;
import com.dradatro.android.common.storage.ContentStatements.SportDeviceColumns;
import com.dradatro.android.common.util.DeviceTypes.WearableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UserContentProviderManager {

	/**
	 * Same double-checked locking pattern as DradatroDeviceCache: the volatile field plus a second
	 * check under the class lock allow only one instance.
	 */
	public static UserContentProviderManager getInstance(Context context) {
		if (instance == null) {
			synchronized (UserContentProviderManager.class) {
				if (instance == null) {
					instance = new UserContentProviderManager(context);
				}
			}
		}

		return instance;
	}

	private UserContentProviderManager(Context context) {
		super();
		this.context = context.getApplicationContext();
		this.contentResolver = context.getContentResolver();
	}

	private ContentResolver contentResolver;

	private Context context;

	private static volatile UserContentProviderManager instance = null;

	/**
	 * Failures are printed after a rollback, and nothing reaches the caller.
	 */
	private void delete(Uri uri, String where, String[] selectionArgs) {
		try {
			begin();
			contentResolver.delete(uri, where, selectionArgs);
			commit();
		} catch (Exception e) {
			rollback();
			e.printStackTrace();
		}
	}

	private long insert(Uri insertUri, ContentValues values) {
		long rowId = -1;
		try {
			begin();
			Uri newInsertedRowUri = contentResolver.insert(insertUri, values);
			// Returns -1 when the resolver returns no URI or when any step throws, including when
			// the URI text cannot be parsed as a long.
			rowId = newInsertedRowUri != null ? Long.parseLong(newInsertedRowUri.toString()) : -1;
			commit();
		} catch (Exception e) {
			rollback();
			e.printStackTrace();
		}
		return rowId;
	}

	/**
	 * Returns false only when an exception was caught; the number of rows inserted by bulkInsert
	 * is not checked.
	 */
	private boolean insert(Uri insertUri, ContentValues[] values) {
		try {
			begin();
			contentResolver.bulkInsert(insertUri, values);
			commit();
		} catch (Exception e) {
			rollback();
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * A null or empty list, or a null udid, gives false; udid.equals(...) is called on the
	 * argument, so a null device udid in the list does not throw.
	 */
	private boolean listContainsDevice(List<SportDevice> deviceList, String udid) {
		if ((deviceList != null) && !deviceList.isEmpty()) {
			if (udid != null) {
				for (SportDevice device : deviceList) {
					if (udid.equals(device.udid)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private void update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
		try {
			begin();
			contentResolver.update(uri, values, where, selectionArgs);
			commit();
		} catch (Exception e) {
			rollback();
			e.printStackTrace();
		}
	}

	/**
	 * The command name travels as the selection argument of a query on the transaction URI, and
	 * the returned cursor is not used; commit and rollback follow the same pattern.
	 */
	protected void begin() {
		context.getContentResolver().query(BaseContentProvider.CONTENT_URI_TRANSACTION, null, null,
				new String[] { "beginTransaction" }, null);
	}

	protected void commit() {
		context.getContentResolver().query(BaseContentProvider.CONTENT_URI_TRANSACTION, null, null,
				new String[] { "commitTransaction" }, null);
	}

	/**
	 * Returns an empty list when UserFacade is not initialized; otherwise every row whose userId
	 * column equals the given id, with each row mapped through SportDevice.fromCursor.
	 */
	public List<SportDevice> getDevices(long userId) {
		List<SportDevice> listDevices = new LinkedList<SportDevice>();

		if (UserFacade.isInitialized(UserFacade.class)) {
			Cursor cursor = contentResolver.query(UserFacade.CONTENT_URI_SPORT_DEVICE, SportDeviceColumns.PROJECTION,
					"userId=?", new String[] { String.valueOf(userId) }, null);
			while (cursor.moveToNext()) {
				listDevices.add(SportDevice.fromCursor(cursor));
			}
			CursorHelper.closeCursor(cursor);
		}

		return listDevices;
	}

	public final void removeDevice(String udid) {
		if (UserFacade.isInitialized(UserFacade.class)) {
			delete(UserFacade.CONTENT_URI_SPORT_DEVICE, "udid=?", new String[] { udid });
		}
	}

	protected void rollback() {
		context.getContentResolver().query(BaseContentProvider.CONTENT_URI_TRANSACTION, null, null,
				new String[] { "rollbackTransaction" }, null);
	}

	/*
	 * Make device active by marking other devices of the same family inactive
	 */
	public void setDeviceActiveByFamily(String udid) {
		if (UserFacade.isInitialized(UserFacade.class)) {
			// Throws IllegalArgumentException when the udid is not in the cache, so the cache must
			// already hold the device, for example after updateCache().
			SportDevice deviceToSetActive = DradatroDeviceCache.getInstance(context).getDevice(udid);
			if (deviceToSetActive == null) {
				throw new IllegalArgumentException("device to set to active is not stored in the database!");
			}
			// The list holds the cache's own objects, so setActive(false) changes the cached
			// devices before anything is stored. The target is the same object as its list entry
			// when the target is included, so the later setActive(true) also affects what
			// storeDevices writes.
			List<SportDevice> userDevices = DradatroDeviceCache.getInstance(context).getAllDevices(false);
			List<SportDevice> devicesToUpdate = new LinkedList<SportDevice>();
			for (SportDevice currentDevice : userDevices) {
				if (currentDevice.deviceType == deviceToSetActive.deviceType) {
					currentDevice.setActive(false);
					devicesToUpdate.add(currentDevice);
				}
			}
			deviceToSetActive.setActive(true);
			storeDevices(devicesToUpdate);
		}
	}

	/*
	 * Make device active by marking other devices of the same wearable type inactive
	 */
	public final void setDeviceActiveByType(String udid) {
		if (UserFacade.isInitialized(UserFacade.class)) {
			// Same flow as setDeviceActiveByFamily, but devices are grouped by wearableType
			// instead of deviceType.
			SportDevice deviceToSetActive = DradatroDeviceCache.getInstance(context).getDevice(udid);
			if (deviceToSetActive == null) {
				throw new IllegalArgumentException("device to set to active is not stored in the database!");
			}
			List<SportDevice> userDevices = DradatroDeviceCache.getInstance(context).getAllDevices(false);
			List<SportDevice> devicesToUpdate = new LinkedList<SportDevice>();
			for (SportDevice currentDevice : userDevices) {
				if (currentDevice.wearableType == deviceToSetActive.wearableType) {
					currentDevice.setActive(false);
					devicesToUpdate.add(currentDevice);
				}
			}
			deviceToSetActive.setActive(true);
			storeDevices(devicesToUpdate);
		}
	}

	/**
	 * Sets deletedAt to the current time in milliseconds, which the cache's filters read as
	 * deleted because the value is positive.
	 */
	public void setDeviceDeleted(String deviceUdid) {
		ContentValues values = new ContentValues();
		values.put("deletedAt", System.currentTimeMillis());
		update(UserFacade.CONTENT_URI_SPORT_DEVICE, values, "udid=?",
				new String[] { deviceUdid });
	}

	public void setDeviceOnline(String udid) {
		if (UserFacade.isInitialized(UserFacade.class)) {
			ContentValues values = new ContentValues();
			values.put("isOnline", 1);
			update(UserFacade.CONTENT_URI_SPORT_DEVICE, values, "udid=?", new String[] { udid });
		}
	}

	/**
	 * Upserts in two phases: one query finds which of the given udids already have rows, then a
	 * single batch updates those rows and inserts the rest. A null or empty list does nothing.
	 */
	public void storeDevices(List<SportDevice> devices) {
		if (UserFacade.isInitialized(UserFacade.class)) {
			if ((devices != null) && !devices.isEmpty()) {
				/*
				 * look up in one query which of the given udids are already stored
				 */
				StringBuilder whereClauseBuilder = new StringBuilder();
				// One placeholder is added per device, so three devices give "udid IN (?,?,?)"
				// with the udids as the bound arguments.
				whereClauseBuilder.append("udid IN (");
				String[] whereStatement = new String[devices.size()];
				int i = 0;
				for (SportDevice currentDevice : devices) {
					if (i > 0) {
						whereClauseBuilder.append(",");
					}
					whereClauseBuilder.append("?");
					whereStatement[i] = currentDevice.udid;
					i++;
				}
				whereClauseBuilder.append(")");

				Cursor qqq = contentResolver.query(UserFacade.CONTENT_URI_SPORT_DEVICE,
						new String[] { "udid" }, whereClauseBuilder.toString(), whereStatement, null);
				List<String> existingUdids = new LinkedList<String>();

				while (qqq.moveToNext()) {
					existingUdids.add(qqq.getString(qqq.getColumnIndex("udid")));
				}
				CursorHelper.closeCursor(qqq);

				// update existing records and insert new ones
				ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(
						devices.size());

				for (SportDevice currentDevice : devices) {
					// Devices with a null deviceType or wearableType are left out of the batch, so
					// they are neither inserted nor updated.
					if ((currentDevice.deviceType != null) && (currentDevice.wearableType != null)) {
						ContentProviderOperation provCon;
						if (existingUdids.contains(currentDevice.udid)) {
							provCon = ContentProviderOperation.newUpdate(UserFacade.CONTENT_URI_SPORT_DEVICE)
									.withValues(currentDevice.toContentValues())
									.withSelection("udid=?", new String[] { currentDevice.udid })
									.build();
						} else {// insert
							provCon = ContentProviderOperation
									.newInsert(UserFacade.CONTENT_URI_SPORT_DEVICE)
									.withValues(currentDevice.toContentValues()).build();
						}
						operations.add(provCon);
					}
				}
				// applyBatch runs inside the provider transaction; on an exception the stack trace
				// is printed and rollback is requested.
				try {
					begin();
					contentResolver.applyBatch(UserFacade.AUTHORITY, operations);
					commit();
				} catch (Exception e) {
					e.printStackTrace();
					rollback();
				}
			}
		}
	}

	/**
	 * A user id of -1 skips the sync. When the server sends devices they are upserted, and local
	 * online devices missing from the server list are deleted. When the server list is null or
	 * empty, every local online device of the user is deleted. Local offline devices are kept in
	 * both cases.
	 */
	public void syncDevices(List<UserSportDevice> syncedDevices, long currentUserId) {
		if (UserFacade.isInitialized(UserFacade.class)) {
			if (currentUserId != -1) {
				List<SportDevice> currentDevices = getDevices(currentUserId);
				if ((syncedDevices != null) && !syncedDevices.isEmpty()) {
					// No local devices means this is the first sync for this user, so active
					// devices are chosen below; later syncs keep the local active flags of
					// existing rows only if the server-derived objects carry them.
					boolean oneTimeSyncRound = currentDevices.isEmpty();

					// create a list of sportdevices
					List<SportDevice> serverSportDevices = new LinkedList<SportDevice>();
					for (UserSportDevice currentDevice : syncedDevices) {
						serverSportDevices.add(SportDevice.fromSportDevice(currentDevice, currentUserId));
					}

					// set first active devices
					if (oneTimeSyncRound) {
						Map<WearableType, SportDevice> firstActiveDeviceMap = new HashMap<WearableType, SportDevice>();
						// first sync: find the last seen device of each WearableType and set that to be active
						for (SportDevice currentDevice : serverSportDevices) {
							SportDevice lastSeenDevice = firstActiveDeviceMap.get(currentDevice.wearableType);
							if (lastSeenDevice == null) {
								firstActiveDeviceMap.put(currentDevice.wearableType, currentDevice);
							} else {
								// Strictly greater replaces, so ties keep the first device.
								// Example: server A(type W, lastSeen 5), B(W, 9), C(X, 3): B and C
								// become active and online and receive the session's device token.
								if (currentDevice.lastSeen > lastSeenDevice.lastSeen) {
									// replace
									firstActiveDeviceMap.put(currentDevice.wearableType, currentDevice);
								}
							}
						}
						// set the last seen devices to be active and online
						for (Map.Entry<WearableType, SportDevice> currentEntry : firstActiveDeviceMap.entrySet()) {
							currentEntry.getValue().setActive(true);
							currentEntry.getValue().setOnline(true);
							currentEntry.getValue().setDeviceToken(
									CommonAppConfig.getInstance().getSession().getDeviceToken());
						}
					}
					// now store in local db
					storeDevices(serverSportDevices);

					// online devices in the local db that are not in the server list are deleted locally
					List<String> localDevicesToDeleteOld = new LinkedList<String>();
					// Offline local devices are skipped, so devices known only locally survive the
					// sync.
					for (SportDevice currentDevice : currentDevices) {
						if (!currentDevice.isOnline()) {
							continue;
						}
						if (!listContainsDevice(serverSportDevices, currentDevice.udid)) {
							localDevicesToDeleteOld.add(currentDevice.udid);
						}
					}
					// delete them in one step
					if (!localDevicesToDeleteOld.isEmpty()) {
						StringBuilder whereClauseBuilder = new StringBuilder();
						whereClauseBuilder.append("udid IN (");
						String[] whereStatement = new String[localDevicesToDeleteOld.size()];
						int i = 0;
						for (String currentDevice : localDevicesToDeleteOld) {
							if (i > 0) {
								whereClauseBuilder.append(",");
							}
							whereClauseBuilder.append("?");
							whereStatement[i] = currentDevice;
							i++;
						}
						whereClauseBuilder.append(")");

						delete(UserFacade.CONTENT_URI_SPORT_DEVICE, whereClauseBuilder.toString(), whereStatement);
					}

				} else {
					// the server list is empty: delete all online local devices of the user
					if ((currentDevices != null) && !currentDevices.isEmpty()) {
						// Only online devices get a placeholder and an argument, so the clause and
						// the argument array stay the same length.
						List<String> devicesToDelete = new LinkedList<String>();
						StringBuilder whereClauseBuilder = new StringBuilder();
						whereClauseBuilder.append("udid IN (");
						boolean isFirst = true;
						for (SportDevice currentDevice : currentDevices) {
							if (currentDevice.isOnline()) {
								if (isFirst) {
									isFirst = false;
								} else {
									whereClauseBuilder.append(",");
								}
								whereClauseBuilder.append("?");
								devicesToDelete.add(currentDevice.udid);
							}
						}
						whereClauseBuilder.append(")");
						String[] whereStatement = new String[devicesToDelete.size()];
						delete(UserFacade.CONTENT_URI_SPORT_DEVICE, whereClauseBuilder.toString(),
								devicesToDelete.toArray(whereStatement));
					}
				}
			}
		}
	}
}
