/*
 * Keeps an in-memory, process-wide list of the current user's sport devices and answers lookups
 * from it, so that callers do not query the content provider for each lookup. The list is filled
 * by update(), which reads the user's rows through UserContentProviderManager and merges them into
 * the existing cached objects. update() runs once in the constructor and again whenever the sport
 * device content URI changes or the "userId" preference changes. Every read method and update()
 * are synchronized on the instance, so a reload cannot interleave with a lookup. Returned devices
 * are the cached objects themselves, so changes made by callers are visible to every other caller.
 */
package com.dradatro.android.common.contentProvider;

import com.dradatro.android.user.model.UserFacade;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dradatro.android.common.settings.UserSettings;
import com.dradatro.android.common.storage.ContentStatements.SportDevice;
import com.dradatro.android.common.util.DeviceTypes.DeviceType;
import com.dradatro.android.common.util.DeviceTypes.WearableType;
import com.dradatro.android.common.util.ThreadHelper;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DradatroDeviceCache {

	/**
	 * Double-checked locking: the volatile field lets the fast path skip the lock once the
	 * instance exists, and the second check inside the lock stops two threads from both
	 * constructing one.
	 */
	public static DradatroDeviceCache getInstance(Context context) {
		if (instance == null) {
			synchronized (DradatroDeviceCache.class) {
				if (instance == null) {
					instance = new DradatroDeviceCache(context);
				}
			}
		}

		return instance;
	}

	/**
	 * After this call the next getInstance() builds a fresh cache and reloads from the database;
	 * observers of the old instance are unregistered first, so it stops reloading.
	 */
	public static void invalidate() {
		if (instance != null) {
			instance.invalidateInternally();
			instance = null;
		}
	}

	/**
	 * Only the application context is kept, so the singleton does not hold on to an Activity
	 * passed in by a caller.
	 */
	private DradatroDeviceCache(Context context) {
		super();
		this.context = context.getApplicationContext();
		// The initial load runs even when UserFacade is not initialized; in that case getDevices
		// returns an empty list and no observers are registered, so the cache stays empty until
		// updateCache() is called.
		update();
		if (UserFacade.isInitialized(UserFacade.class)) {
			this.context.getContentResolver().registerContentObserver(UserFacade.CONTENT_URI_SPORT_DEVICE, true,
					contentObserver);
			PreferenceManager.getDefaultSharedPreferences(this.context).registerOnSharedPreferenceChangeListener(
					userIdChangedListener);
		}
	}

	/**
	 * Copies field by field into the existing object instead of replacing it, so references that
	 * callers already hold keep pointing at the current data.
	 */
	private void copyDeviceData(SportDevice destination, SportDevice source) {
		destination.id = source.id;
		destination.setName(source.getName());
		destination.udid = source.udid;
		destination.userId = source.userId;
		destination.deviceType = source.deviceType;
		destination.wearableType = source.wearableType;
		destination.deletedAt = source.deletedAt;
		destination.lastSeen = source.lastSeen;
		destination.serialNumber = source.serialNumber;
		destination.firmwareVersion = source.firmwareVersion;
		destination.model = source.model;
		destination.manufacturer = source.manufacturer;
		destination.brand = source.brand;
		destination.hardwareId = source.hardwareId;
		destination.setSerialNumber(source.getSerialNumber());
		destination.setLastSeen(source.getLastSeen());
		destination.setDeletedAt(source.getDeletedAt());
		destination.setActive(source.isActive());
		destination.setOnline(source.isOnline());
		destination.setCached(source.isCached());
	}

	/**
	 * An empty or null udid matches nothing and returns null; otherwise the first device with an
	 * equal udid is returned.
	 */
	private SportDevice getDevice(List<SportDevice> deviceList, String udid) {
		if (!TextUtils.isEmpty(udid)) {
			for (SportDevice device : deviceList) {
				if (device.udid.equals(udid)) {
					return device;
				}
			}
		}
		return null;
	}

	private synchronized void invalidateInternally() {
		if (contentObserver != null) {
			context.getContentResolver().unregisterContentObserver(DradatroDeviceCache.instance.contentObserver);
		}
		PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(
				userIdChangedListener);
		devices.clear();
	}

	/**
	 * Reconciles the cache with the database in three steps: devices new to the cache are added,
	 * devices already cached are overwritten in place, and cached devices whose udid no longer
	 * appears in the database are removed. Example: cache {A, B}, database {B, C}: B is updated, C
	 * is added, the kept udids are {B, C}, so A is removed.
	 */
	private synchronized void update() {
		List<SportDevice> deviceServerList = UserContentProviderManager.getInstance(context).getDevices(
				UserSettings.getInstance().userId.get().longValue());

		// Despite its name, this list collects the udids that are present in the database; the
		// loop below keeps exactly those entries.
		List<String> devicesToDelete = new LinkedList<String>();
		for (SportDevice deviceCacheDevice : deviceServerList) {
			SportDevice currentDeviceCacheDevice = getDevice(devices, deviceCacheDevice.udid);
			/*
			 * Device is not cached yet, so add it
			 */
			if (currentDeviceCacheDevice == null) {
				devices.add(deviceCacheDevice);
				devicesToDelete.add(deviceCacheDevice.udid);
			}
			/*
			 * Device is already cached, so copy the stored data into the cached object
			 */
			else {
				copyDeviceData(currentDeviceCacheDevice, deviceCacheDevice);
				devicesToDelete.add(currentDeviceCacheDevice.udid);
			}
		}
		/*
		 * Remove cached devices that are no longer stored in the database
		 */
		Iterator<SportDevice> it = devices.iterator();
		while (it.hasNext()) {
			SportDevice xx = it.next();
			if (!devicesToDelete.contains(xx.udid)) {
				it.remove();
			}
		}
	}

	// reloads the cache whenever the stored sport devices change
	private final ContentObserver contentObserver = new ContentObserver(ThreadHelper.getInstance().getHandler()) {
		// Runs on the handler from ThreadHelper, and any change under the sport device URI
		// (descendants included) triggers a full reload.
		@Override
		public void onChange(boolean userSelfChange, Uri uri) {
			update();
		};
	};

	// reloads the cache whenever the user id preference changes
	private final SharedPreferences.OnSharedPreferenceChangeListener userIdChangedListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Only the "userId" key triggers a reload, because update() reads the user id from
			// UserSettings to choose whose devices to load.
			if ((key != null) && !key.isEmpty() && key.equals("userId")) {
				update();
			}
		}
	};

	private Context context;
	private static volatile DradatroDeviceCache instance = null;
	/**
	 * The list is wrapped as synchronized, and the methods that iterate over it also hold the
	 * instance lock, which guards the iteration.
	 */
	private final List<SportDevice> devices = Collections.synchronizedList(new LinkedList<SportDevice>());

	/**
	 * Returns the first device of the given family that is active and has deletedAt <= 0; a null
	 * family yields null without scanning.
	 */
	public synchronized SportDevice getActiveDevice(DeviceType deviceFamily) {
		SportDevice volleyActiveDevice = null;
		if (deviceFamily != null) {
			for (SportDevice currentDevice : devices) {
				if ((currentDevice.getDeletedAt() <= 0) && currentDevice.isActive()
						&& (currentDevice.deviceType == deviceFamily)) {
					volleyActiveDevice = currentDevice;
					break;
				}
			}
		}
		return volleyActiveDevice;
	}

	public synchronized SportDevice getActiveDevice(WearableType type) {
		SportDevice volleyActiveDevice = null;
		if (type != null) {
			for (SportDevice currentDevice : devices) {
				if ((currentDevice.getDeletedAt() <= 0) && currentDevice.isActive()
						&& (currentDevice.wearableType == type)) {
					volleyActiveDevice = currentDevice;
					break;
				}
			}
		}
		return volleyActiveDevice;
	}

	/**
	 * @return the devices
	 */
	public synchronized List<SportDevice> getAllDevices() {
		return getAllDevices(true);
	}

	/**
	 * The copy is shallow, so the caller may reorder or shrink it but still receives the cached
	 * device objects. With includeDeleted false, only devices with a negative deletedAt are kept,
	 * so a value of 0 is filtered out too.
	 */
	public synchronized List<SportDevice> getAllDevices(boolean includeDeleted) {
		List<SportDevice> result = new LinkedList<SportDevice>(devices);
		if (!includeDeleted) {
			Iterator<SportDevice> it = result.iterator();
			while (it.hasNext()) {
				SportDevice currentDevice = it.next();
				if (currentDevice.getDeletedAt() >= 0) {
					it.remove();
				}
			}
		}
		return result;
	}

	/**
	 * @return the devices that have been marked as deleted
	 */
	public synchronized List<SportDevice> getDeletedDevices() {
		// Here only a positive deletedAt counts as deleted, so devices with deletedAt of 0 or
		// below are not returned.
		List<SportDevice> result = new LinkedList<SportDevice>();
		for (SportDevice currentDevice : devices) {
			if (currentDevice.getDeletedAt() > 0) {
				result.add(currentDevice);
			}
		}
		return result;
	}

	/**
	 * @return the cached device with the given udid, or null
	 */
	public synchronized SportDevice getDevice(String deviceUdid) {
		return getDevice(devices, deviceUdid);
	}

	/**
	 * Matches only devices with a strictly negative deletedAt; a null family matches devices whose
	 * deviceType is null.
	 */
	public synchronized List<SportDevice> getDevicesByFamily(DeviceType deviceFamily) {
		List<SportDevice> result = new LinkedList<SportDevice>();
		for (SportDevice currentDevice : devices) {
			if ((currentDevice.getDeletedAt() < 0) && (currentDevice.deviceType == deviceFamily)) {
				result.add(currentDevice);
			}
		}
		return result;
	}

	public synchronized List<SportDevice> getDevicesByType(WearableType type) {
		List<SportDevice> result = new LinkedList<SportDevice>();
		for (SportDevice currentDevice : devices) {
			if ((currentDevice.getDeletedAt() < 0) && (currentDevice.wearableType == type)) {
				result.add(currentDevice);
			}
		}
		return result;
	}

	/**
	 * First filters by type and deletedAt <= 0, then keeps the device with the largest lastSeen; a
	 * null type returns null.
	 */
	public synchronized SportDevice getLatestDeviceByType(WearableType wearableType) {
		SportDevice volleyLatestDevice = null;
		if (wearableType != null) {
			List<SportDevice> finalDevices = new LinkedList<SportDevice>();
			for (SportDevice currentDevice : devices) {
				if ((currentDevice.getDeletedAt() <= 0) && (currentDevice.wearableType == wearableType)) {
					finalDevices.add(currentDevice);
				}
			}
			for (SportDevice currentDevice : finalDevices) {
				if (currentDevice.getDeletedAt() <= 0) {
					if (volleyLatestDevice == null) {
						volleyLatestDevice = currentDevice;
					} else {
						// Ties keep the earlier device: with lastSeen 100 followed by 100 the
						// first stays, while 100 followed by 200 picks the second.
						volleyLatestDevice = (volleyLatestDevice.lastSeen >= currentDevice.lastSeen) ? volleyLatestDevice
								: currentDevice;
					}
				}
			}
		}
		return volleyLatestDevice;
	}

	/**
	 * The deletedAt value is not checked, so deleted devices that are offline are included.
	 */
	public synchronized List<SportDevice> getOfflineDevices() {
		List<SportDevice> result = new LinkedList<SportDevice>();
		for (SportDevice currentDevice : devices) {
			if (!currentDevice.isOnline()) {
				result.add(currentDevice);
			}
		}
		return result;
	}

	/*
	 * Check if there is any non-deleted device of the given type
	 */
	public synchronized boolean hasDevices(WearableType type) {
		// A null type returns false; otherwise any device with deletedAt <= 0 and a matching
		// wearable type gives true.
		if (type != null) {
			List<SportDevice> tmpDevicesList = new LinkedList<SportDevice>();
			for (SportDevice device : devices) {
				if ((device.getDeletedAt() <= 0) && (device.wearableType == type)) {
					tmpDevicesList.add(device);
				}
			}
			return !tmpDevicesList.isEmpty();
		}
		return false;
	}

	/**
	 * Updates the cache manually by reloading the devices from the database.
	 */
	public void updateCache() {
		// The reload holds the instance lock inside update(), so this call waits while a lookup is
		// in progress.
		this.update();
	}
}
