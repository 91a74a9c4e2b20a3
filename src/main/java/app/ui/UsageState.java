/*
 * Groups tunable limits and switches as typed preference entries, each with a key and a default,
 * covering GPS filtering, live tracking, elevation, ads, auto-pause, weather caching, request
 * guards and background sync. Every entry is public and assigned once in the constructor; only
 * goodGpsModuleQuality computes its default, calling DimensionUtils.isGoodGpsModule() during
 * construction.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class UsageState
{
	/**
	 * 24 hours is 86,400,000 ms, well under the int limit of about 2.1 billion, so the cast loses
	 * nothing.
	 */
	public static final int ONE_DAY_MILLIS = (int) TimeUnit.HOURS.toMillis(24);

	public Pref<Integer> gpsMaxPositionAge;
	public Pref<Integer> gpsLostTimeout;
	public Pref<Integer> maxValidGpsAccuracy;
	public Pref<Float> speedFilterForInvalidAcceleration;
	public Pref<Integer> maxGeoImageSize;
	public Pref<Float> maxAverageFilterDistanceFactor;
	public Pref<Integer> liveTrackingUpdateInterval;
	public Pref<Integer> liveTrackingMaxLocations;
	public Pref<Boolean> useDradatroElevationService;
	public Pref<Integer> adRequestInterval;
	public Pref<Integer> goodGpsAccuracy;
	public Pref<Integer> elevationServiceRefreshRate;
	public Pref<Float> elevationServiceCanyonThreshold;
	public Pref<Boolean> trainingPlanMobilePurchaseEnabled;
	public Pref<Boolean> showRateDialog;
	public Pref<Integer> hrmDongleNoiseThreshold;
	public Pref<Integer> invalidSpeedGuardInterval;
	public Pref<Boolean> enableCrossPromoScreen;
	public Pref<Integer> upsellingAdFrequencySessionCompleted;
	public Pref<Integer> autoPauseAccuracyEnter;
	public Pref<Integer> autoPauseAccuracyExit;
	public Pref<Boolean> autoPauseAllowed;
	public Pref<Boolean> goodGpsModuleQuality;
	public Pref<Integer> weatherCacheTimeOut;
	public Pref<Float> flatZoneBorderHigh;
	public Pref<Float> flatZoneBorderLow;
	public Pref<Boolean> loginRequiredForPromoCode;
	public Pref<Integer> usersMeRequestGuardInterval;
	public Pref<Boolean> liteToPremiumActive;
	public Pref<String> appTurboPromotionCode;
	public Pref<Integer> rnaCheckGuardInterval;
	public Pref<Long> backgroundSyncGuardIntervalDuration;
	public Pref<Long> backgroundSyncWindowDuration;
	public Pref<Long> backgroundSyncUtcOffset;
	public Pref<Boolean> remoteSettingEnableNewRelic;

	public UsageState()
	{
		gpsMaxPositionAge = new Pref<>(Integer.class,"gpsMaxPositionAge", 10);
		gpsLostTimeout = new Pref<>(Integer.class,"gpsLostTimeout", 30);
		maxValidGpsAccuracy = new Pref<>(Integer.class,"maxValidGpsAccuracy", 100);
		// Float defaults need the F suffix so the boxed default is a Float, matching the Float
		// class passed with it.
		speedFilterForInvalidAcceleration = new Pref<>(Float.class,"speedFilterForInvalidAcceleration", 1.3F);
		maxGeoImageSize = new Pref<>(Integer.class, "maxGeoImageSize", 800);
		maxAverageFilterDistanceFactor = new Pref<>(Float.class,"maxAverageFilterDistanceFactor", 0.015F);
		liveTrackingUpdateInterval = new Pref<>(Integer.class,"liveTrackingUpdateInterval", 30);
		liveTrackingMaxLocations = new Pref<>(Integer.class,"liveTrackingMaxLocations", 15);
		useDradatroElevationService = new Pref<>(Boolean.class,"useDradatroElevationService", true);
		adRequestInterval = new Pref<>(Integer.class,"adRequestInterval", 60);
		goodGpsAccuracy = new Pref<>(Integer.class,"goodGpsAccuracy", 30);
		elevationServiceRefreshRate = new Pref<>(Integer.class,"elevationServiceRefreshRate", 60);
		elevationServiceCanyonThreshold = new Pref<>(Float.class,"elevationServiceCanyonThreshold", 3F);
		trainingPlanMobilePurchaseEnabled = new Pref<>(Boolean.class,"trainingPlanMobilePurchaseEnabled", true);
		showRateDialog = new Pref<>(Boolean.class,"showRateDialog", true);
		hrmDongleNoiseThreshold = new Pref<>(Integer.class,"hrmDongleNoiseThreshold", 10000);
		invalidSpeedGuardInterval = new Pref<>(Integer.class,"invalidSpeedGuardInterval", 10);
		enableCrossPromoScreen = new Pref<>(Boolean.class,"enableCrossPromoScreen", true);
		// The only Integer entry with a zero default.
		upsellingAdFrequencySessionCompleted = new Pref<>(Integer.class,"upsellingAdFrequencySessionCompleted", 0);
		// The enter and exit accuracy entries have separate defaults, 30 and 100, so tuning one
		// leaves the other unchanged.
		autoPauseAccuracyEnter = new Pref<>(Integer.class,"autoPauseAccuracyEnter", 30);
		autoPauseAccuracyExit = new Pref<>(Integer.class,"autoPauseAccuracyExit", 100);
		autoPauseAllowed = new Pref<>(Boolean.class,"autoPauseAllowed", true);
		// Evaluated once per UsageState, at construction; a later change in the module check does
		// not update this default.
		goodGpsModuleQuality = new Pref<>(Boolean.class,"goodGpsModuleQuality", DimensionUtils.isGoodGpsModule());
		weatherCacheTimeOut = new Pref<>(Integer.class,"weatherCacheTimeOut", 3600);
		// The flat-zone band defaults to -2 through 2, symmetric around zero.
		flatZoneBorderHigh = new Pref<>(Float.class,"flatZoneBorderHigh", 2F);
		flatZoneBorderLow = new Pref<>(Float.class,"flatZoneBorderLow", -2F);
		loginRequiredForPromoCode = new Pref<>(Boolean.class,"loginRequiredForPromoCode", true);
		// Guard intervals use different scales: 10 for invalidSpeedGuardInterval, 30000 here and
		// ONE_DAY_MILLIS for rnaCheckGuardInterval, so do not assume one unit for all.
		usersMeRequestGuardInterval = new Pref<>(Integer.class,"usersMeRequestGuardInterval", 30000);
		liteToPremiumActive = new Pref<>(Boolean.class,"liteToPremiumActive", false);
		// The String cast is not needed to compile: ProfileState passes a bare null to the same
		// constructor form.
		appTurboPromotionCode = new Pref<>(String.class,"appTurboPromotionCode", (String) null);
		rnaCheckGuardInterval = new Pref<>(Integer.class,"rnaCheckGuardInterval", ONE_DAY_MILLIS);
		// All three Long entries in this class, the background sync ones, default to -1;
		// (long)(-1) boxes to a Long.
		backgroundSyncGuardIntervalDuration = new Pref<>(Long.class,"backgroundSyncGuardIntervalDuration", (long) (-1));
		backgroundSyncWindowDuration = new Pref<>(Long.class,"backgroundSyncWindowDuration", (long) (-1));
		backgroundSyncUtcOffset = new Pref<>(Long.class,"backgroundSyncUtcOffset", (long) (-1));
		remoteSettingEnableNewRelic = new Pref<>(Boolean.class,"remoteSettingEnableNewRelic", true);
	}
}
