/*
 * Extends the shared GeneralSettings with session, sync and dialog preferences, each a typed
 * setting bound to a key with a default. SixpackSettingsViewModel.getGeneralSettings creates it
 * lazily and casts the inherited field back to this type.
 */
package com.dradatro.android.sixpack.viewmodel;

import com.dradatro.android.common.util.settings.SettingsInitializer;
import com.dradatro.android.common.viewmodel.GeneralSettings;

public class SixpackGeneralSettings extends GeneralSettings
{
	public static final String KEY_LAST_SESSION_SYNC = "LastSessionSync";
	public static final String KEY_LAST_CUSTOM_WORKOUT = "LastCustomWorkout";
	public static final String KEY_DATA_LOCATION = "DataLocation";
	public static final String KEY_SKIP_DIALOG = "SkipDialog";
	public static final String KEY_PLAY_SERVICES_AVAILABLE = "PlayServicesAvailable";
	public static final String KEY_SESSION_ENABLE_SCREENLOCK = "SessionEnableScreenLock";
	public static final String KEY_NO_USER_SESSIONS_CHECKED = "noUserSessionsChecked";
	/**
	 * These two keys are private, unlike the others, so outside code reaches these flags only
	 * through the skipInstallDialog and skipUseDialog fields.
	 */
	private static final String KEY_SKIP_INSTALL_DIALOG = "SkipInstallDialog";
	private static final String KEY_SKIP_USE_DIALOG = "SkipUseDialog";

	public SettingsInitializer<Boolean> enableScreenLock;
	public SettingsInitializer<Integer> dataLocation;
	public SettingsInitializer<Boolean> playServicesAvailable;
	public SettingsInitializer<Long> lastSessionSync;
	public SettingsInitializer<Integer> lastCustomWorkout;
	public SettingsInitializer<Boolean> skipInstallDialog;
	public SettingsInitializer<Boolean> skipUseDialog;
	public SettingsInitializer<Boolean> noUserSessionsChecked;

	public SixpackGeneralSettings()
	{
		enableScreenLock = new SettingsInitializer<Boolean>(Boolean.class, KEY_SESSION_ENABLE_SCREENLOCK, true);
		// Only dataLocation passes SettingsInitializer.mapperInt as a fourth argument; the other
		// Integer settings here use the three-argument form.
		dataLocation = new SettingsInitializer<Integer>(Integer.class, KEY_DATA_LOCATION, 1, SettingsInitializer.mapperInt);
		playServicesAvailable = new SettingsInitializer<Boolean>(Boolean.class, KEY_PLAY_SERVICES_AVAILABLE, false);
		// Defaults to 0L, so code reading it sees zero until a timestamp has been stored.
		lastSessionSync = new SettingsInitializer<Long>(Long.class, KEY_LAST_SESSION_SYNC, 0L);
		// Defaults to -1 rather than 0, so readers get a negative id until a value is stored.
		lastCustomWorkout = new SettingsInitializer<Integer>(Integer.class, KEY_LAST_CUSTOM_WORKOUT, -1);
		skipInstallDialog = new SettingsInitializer<Boolean>(Boolean.class, KEY_SKIP_INSTALL_DIALOG, false);
		skipUseDialog = new SettingsInitializer<Boolean>(Boolean.class, KEY_SKIP_USE_DIALOG, false);
		noUserSessionsChecked = new SettingsInitializer<Boolean>(Boolean.class, KEY_NO_USER_SESSIONS_CHECKED, false);
	}

}
