/*
 * Groups the profile's typed preference entries, each built from a value class, a storage key and
 * a default. Most are assigned in the constructor; the last four flags are initialised where
 * declared, and Java runs those initialisers before the constructor body. Every field is public,
 * so any holder can read or replace an entry, except the final ones, which can only be read.
 */
package app.ui;

public final class ProfileState
{
	public Pref<Long> appRatingTimestamp;
	public Pref<Boolean> appRatingEnabled;
	public Pref<Long> appRatingLastDisplayTime;
	public Pref<Integer> appRatingRatedVersion;
	public Pref<Boolean> loginTracked;
	public Pref<Boolean> autoShareFacebook;
	public Pref<Boolean> isUpgrade;
	public Pref<Boolean> autoShareTwitter;
	public Pref<Long> playlistId;
	public Pref<String> playlistName;
	public Pref<String> playlistArtworkUri;
	public Pref<Boolean> useDradatroMusic;
	public Pref<Boolean> isAppInForeground;
	/**
	 * Final but not initialised here, so the constructor must assign it exactly once; removing
	 * that assignment stops compilation.
	 */
	public final Pref<Boolean> alwaysOpenSharingView;
	public final Pref<Boolean> showFriendsPermissionRequest;
	public Pref<Integer> appStartCount;
	public Pref<Integer> sessionCount;
	public Pref<Boolean> hasSeenWelcomeTour;
	public Pref<Boolean> forceFbLogin;
	public Pref<Long> firstAppStart;
	/** Set true when the app comes to the foreground and false when it leaves it. */
	public Pref<Boolean> firstRun;
	public Pref<Boolean> voiceFeedbackInitialDownload;
	public Pref<Boolean> voiceFeedbackUpdateAvailable;
	public Pref<Integer> lastInstalledVersion;
	public Pref<Boolean> initialOnlineHistorySync;
	public Pref<Boolean> showGoldUserDialog;
	public Pref<String> promoCode;
	public Pref<String> webserviceUrl;
	public Pref<String> hubsUrl;
	public Pref<String> webPortalUrl;
	public Pref<Integer> feelGoodVersionCode;
	public Pref<Long> keyPremiumDiscountSeenOn;
	public Pref<Long> keyPremiumTrialSeenOn;
	public Pref<Boolean> keyPwLastUserSwitchFirstTimeReported;
	public Pref<String> previousAppVersionName;
	public Pref<String> deferredDeepLink;
	/**
	 * Built inline, so these four are ready before the constructor runs and need no assignment
	 * there.
	 */
	public final Pref<Boolean> liteModeFlag = new Pref<>(Boolean.class, "LiteModeFlag", false);
	public final Pref<Boolean> updateFlag = new Pref<>(Boolean.class, "UpdateFlag", false);
	public final Pref<Boolean> updatePending = new Pref<>(Boolean.class, "UpdatePending", false);
	public final Pref<Boolean> purchaseInProgress = new Pref<>(Boolean.class, "PurchaseInProgress", false);

	public ProfileState()
	{
		// Long defaults carry an l suffix (0l, -1l) so the boxed default is a Long, matching the
		// Long class passed alongside it.
		appRatingTimestamp = new Pref<>(Long.class, "AppRatingTimestamp", 0l);
		appRatingEnabled = new Pref<>(Boolean.class, "AppRatingEnabled", true);
		appRatingLastDisplayTime = new Pref<>(Long.class, "AppRatingLastDisplayTime", 0l);
		appRatingRatedVersion = new Pref<>(Integer.class, "AppRatingRatedVersion", 0);
		loginTracked = new Pref<>(Boolean.class, "LoginTracked", false);
		autoShareFacebook = new Pref<>(Boolean.class, "AutoShareFacebook", false);
		isUpgrade = new Pref<>(Boolean.class, "IsUpgrade", false);
		autoShareTwitter = new Pref<>(Boolean.class, "AutoShareTwitter", false);
		// The only Long entry with a -1 default; every other Long entry here starts at 0.
		playlistId = new Pref<>(Long.class, "PlaylistId", -1l);
		playlistName = new Pref<>(String.class, "PlaylistName", "");
		playlistArtworkUri = new Pref<>(String.class, "PlaylistArtworkUri", "");
		// Keys differ in case (AutoShareTwitter, useDradatroMusic), so copy each key exactly when
		// referring to it elsewhere.
		useDradatroMusic = new Pref<>(Boolean.class, "useDradatroMusic", false);
		isAppInForeground = new Pref<>(Boolean.class, "isAppInForeground", false);
		// Starts true, one of five Boolean entries whose default is true.
		firstRun = new Pref<>(Boolean.class, "firstRun", true);
		alwaysOpenSharingView = new Pref<>(Boolean.class, "alwaysOpenSharingView", true);
		showFriendsPermissionRequest = new Pref<>(Boolean.class, "showFriendsPermissionRequest", true);
		appStartCount = new Pref<>(Integer.class, "appStartCount", 0);
		sessionCount = new Pref<>(Integer.class, "sessionCount", 0);
		hasSeenWelcomeTour = new Pref<>(Boolean.class, "HasSeenWelcomeTour", false);
		forceFbLogin = new Pref<>(Boolean.class, "ForceFbLogin", false);
		firstAppStart = new Pref<>(Long.class, "firstAppStart", 0L);
		voiceFeedbackInitialDownload = new Pref<>(Boolean.class, "VoiceFeedbackInitialDownload", false);
		voiceFeedbackUpdateAvailable = new Pref<>(Boolean.class, "VoiceFeedbackUpdateAvailable", false);
		lastInstalledVersion = new Pref<>(Integer.class, "LastInstalledVersion", 0);
		initialOnlineHistorySync = new Pref<>(Boolean.class, "InitialOnlineHistorySync", false);
		showGoldUserDialog = new Pref<>(Boolean.class, "showGoldUserDialog", true);
		promoCode = new Pref<>(String.class, "promoCode", "");
		webserviceUrl = new Pref<>(String.class, "webserviceUrl", "");
		hubsUrl = new Pref<>(String.class, "hubsUrl", "");
		webPortalUrl = new Pref<>(String.class, "webPortalUrl", "");
		feelGoodVersionCode = new Pref<>(Integer.class, "feelGoodVersionCode", 0);
		keyPremiumDiscountSeenOn = new Pref<>(Long.class, "keyPremiumDiscountSeenOn", 0L);
		keyPremiumTrialSeenOn = new Pref<>(Long.class, "keyPremiumTrialSeenOn", 0L);
		// This key is upper case with underscores, unlike the field name, so the two do not
		// correspond letter for letter.
		keyPwLastUserSwitchFirstTimeReported = new Pref<>(Boolean.class, "KEY_PW_LAST_USER_SWITCH_FIRST_TIME_REPORTED", false);
		// The only String entries with a null default; the others default to an empty string.
		previousAppVersionName = new Pref<>(String.class,"previousAppVersionName", null);
		deferredDeepLink = new Pref<>(String.class, "deferredDeepLink", null);
	}
}
