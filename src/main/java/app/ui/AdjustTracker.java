/*
 * Sends analytics events to the Adjust SDK and tracks app-session state from activity lifecycle
 * callbacks. Created/destroyed activities and started/stopped activities are counted separately.
 * When the last started activity stops and the orientation is unchanged, the app is marked paused.
 * A later destroy that leaves no created activities resets the session fields. createParams
 * gathers device, user and campaign values into TrackingParams, and trackEvent turns them into
 * Adjust callback parameters under an event token from ProjectConfiguration. The context field
 * must be set before onStopped or the track helpers run.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.dradatro.android.common.ProjectConfiguration;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class AdjustTracker implements ActivityLifecycleListener {
    /**
     * Compared against itself in trackCoreActivity when deciding whether to send a CoreActivity
     * event.
     */
    private static final long MILLIS = 10000;
    /**
     * Shared instance that the purchase and trial helpers send through; they create it lazily if
     * it is still null.
     */
    public static AdjustTracker instance;

    /**
     * Counts activities created but not yet destroyed; onDestroyed resets the session when this
     * drops to zero or below while paused.
     */
    private int startedActivityCount;

    /**
     * Counts activities started but not yet stopped; zero or less on a stop means no screen of the
     * app is visible.
     */
    int activityCount;
    /*package*/ boolean sessionPending;
    /*package*/ boolean appSessionTracked;
    /*package*/ String sessionId;
    public boolean sessionAlive;
    /*package*/ boolean coreActivityTracked;
    public boolean inForeground;
    // -1 until set, afterwards 1 or 0 from the isPro value of the last tracked params
    private int lastCustomFlag = -1;

    String userId;
    public Context context;
    /*package*/ boolean anonymousUser;

    boolean paused = false;
    /**
     * Time of the last pause while an AppSession was tracked; -1 means none, and it is reset by an
     * AppSession event or an app kill.
     */
    public long pausedAtMillis = -1L;
    /**
     * Used to tell a stop caused by rotation apart from the app going to the background.
     */
    private int lastOrientation = Configuration.ORIENTATION_PORTRAIT;

    boolean purchaseFlag = false;

    public AdjustTracker() {

        UserSettings2 userSettings1 = UserSettings2.getInstance();
        userId = userSettings1.getUserIdText();
        // Users who are not premium are treated as anonymous, so trackEvent leaves out their uidt
        // parameter.
        anonymousUser = !userSettings1.isPremium();

    }

    public static TrackingParams createParams(Context context) {
        String email;

        UserSettings2 userSettings1 = UserSettings2.getInstance();

        TrackingParams trackingParams = new TrackingParams();
        trackingParams.version = 1;
        final String userId = userSettings1.getUserIdText();
        // An empty user id is stored as null.
        if(userId.equals("")) {
            trackingParams.userId = null;
        } else {
            trackingParams.userId = userId;
        }
        // Timezone
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();

        int offset=tz.getRawOffset();
        // Uses the raw offset, so daylight saving is ignored, and whole hours are truncated: +2h
        // gives "+02:00", -5h gives "-05:00" because %03d keeps the sign, and +5.5h gives
        // "+05:00".
        String timeZoneOffset=String.format(offset>0 ? "%s%02d:00" : "%s%03d:00",offset<0 ? "" : "+",TimeUnit.HOURS.convert( offset, TimeUnit.MILLISECONDS));
        trackingParams.timezoneOffset = timeZoneOffset;
        // AppVersion

        AccountInfo accountInfo = AccountInfo.get(context);
        email = accountInfo.email;
        // appVersion is filled with the account email text before the first '@', or with the whole
        // email if it has no '@'.
        int pos = email.indexOf('@');
        String appPart = email.substring(0, pos == -1 ? email.length() : pos);
        trackingParams.appVersion = appPart;
        // Premium
        trackingParams.isPro = ProjectConfiguration.getInstance().isPro();
        // DeviceName
        trackingParams.deviceName = Build.MODEL;
        // ConnectionType
        boolean emulator = Build.MODEL.contains("sdk") || Build.MODEL.contains("Emulator");

        // Connection ids: 9 for a model name containing "sdk" or "Emulator", 4 when deviceFlag is
        // set, 0 or 1 for a non-tablet without or with a phone radio, and 2 for a tablet.
        if (emulator) {
            trackingParams.deviceConnectionId = 9;
        } else if (UserAttributes.deviceFlag.get()) {
            trackingParams.deviceConnectionId = 4;
        } else if (!CountryHelper.isTablet(context)) {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telMgr.getPhoneType();
            if (simState == TelephonyManager.PHONE_TYPE_NONE) {
                trackingParams.deviceConnectionId = 0;
            } else {
                trackingParams.deviceConnectionId = 1;
            }
        } else {
            trackingParams.deviceConnectionId = 2;
        }
        // Campaign
        trackingParams.userCampaign = UserAttributes.campaign.get();
        trackingParams.userSource = UserAttributes.source.get();
        trackingParams.userMedium = UserAttributes.medium.get();
        trackingParams.userContent = UserAttributes.content.get();
        trackingParams.userTerm = UserAttributes.term.get();
        trackingParams.userAttributesTimestamp = UserAttributes.attributesTimestamp.get();
        trackingParams.purchaseReference = UserAttributes.purchaseReference.get();

        trackingParams.experiment = UserAttributes.experiment.get();
        return trackingParams;
    }

    @Override
    public void onCreated(Activity activity) {
        if (ProjectConfiguration.getInstance().isAppSessionTrackingEnabled()) {
            startedActivityCount++;
        }
    }

    @Override
    public void onStarted(Activity activity) {
        if (ProjectConfiguration.getInstance().isAppSessionTrackingEnabled()) {

            activityCount++;
            Logger.forTag("AdjustTracker")
                    .info("App started, activityCount: " + activityCount);

        }
    }

    @Override
    public void onResumed(Activity activity) {
        if (ProjectConfiguration.getInstance().isAppSessionTrackingEnabled()) {
            Adjust.onResume();

        }
    }

    @Override
    public void onPaused(Activity activity) {
        if (ProjectConfiguration.getInstance().isAppSessionTrackingEnabled()) {
            Adjust.onPause();
        }
    }

    @Override
    public void onStopped(Activity activity) {
        if (ProjectConfiguration.getInstance().isAppSessionTrackingEnabled()) {
            activityCount--;
            int orientation = context.getResources().getConfiguration().orientation;
            Logger.forTag("AdjustTracker").info("Orientation: " + orientation);
            // A stop caused by rotation only records the new orientation and leaves paused
            // unchanged.
            if (lastOrientation == orientation) {
                if (activityCount <= 0) {
                    if (appSessionTracked) {
                        // The pause time is recorded only while an AppSession is tracked.
                        pausedAtMillis = System.currentTimeMillis();
                    }
                    paused = true;
                    Logger.forTag("AdjustTracker").info("App paused, activityCount: " + activityCount);
                } else {
                    paused = false;
                    Logger.forTag("AdjustTracker").info("App not paused, activityCount: " + activityCount);
                }

            } else {
                Logger.forTag("AdjustTracker").info("App not paused: Orientation changed");
                lastOrientation = orientation;
            }
        }

    }

    @Override
    public void onDestroyed(Activity activity) {
        if (ProjectConfiguration.getInstance().isAppSessionTrackingEnabled()) {
            startedActivityCount--;
            // Resets the session only when the app was already paused by onStopped and no created
            // activity remains, so the next AppSession starts fresh.
            if (paused && startedActivityCount <= 0) {
                if (activityCount > 0) {
                    Logger.forTag("AdjustTracker").error("App killed, activitycount: " + activityCount);
                } else {
                    Logger.forTag("AdjustTracker").info("App killed");
                }
                pausedAtMillis = -1;
                appSessionTracked = false;
                sessionAlive = false;
                inForeground = false;
                purchaseFlag = false;
                sessionId = "";
                paused = false;
            }
        }
    }

    public void trackEvent(String eventName, @Nullable TrackingParams params) {

        if (params == null) {
            Logger.forTag("AdjustTracker").info("no custom data field");
        }
        // On the first call with params, hasPaid is cleared, so no "php" parameter is sent. On
        // later calls, "php" carries whether the previous call's params had isPro set, because the
        // flag is stored from isPro at the end of this method.
        if (params != null && lastCustomFlag == -1) {
            params.hasPaid = null;
            lastCustomFlag = params.hasPaid != null ? params.hasPaid ? 1 : 0 : -1;

        } else if (params != null) {
            params.hasPaid = lastCustomFlag == 1;
        }
        // CoreActivity is sent at most once until coreActivityTracked is cleared, which
        // trackCoreActivity does after sending an AppSession.
        if ("CoreActivity".equals(eventName) && coreActivityTracked) {
            return;
        } else if ("CoreActivity".equals(eventName) && !coreActivityTracked) {
            coreActivityTracked = true;
        }

        // An AppSession clears any recorded pause and refreshes userId from settings.
        if ("AppSession".equals(eventName)) {
            pausedAtMillis = -1;
            appSessionTracked = true;
            userId = UserSettings2.getInstance().getUserIdText();
        }
        Logger.forTag("AdjustTracker")
                .info("Tracked " + eventName);


        ProjectConfiguration configuration = ProjectConfiguration.getInstance();
        String token = configuration.getAdjustEventToken(eventName);
        // Events with no configured token are not sent, but the session flags above have already
        // changed.
        if (token != null) {
            AdjustEvent adjustEvent = new AdjustEvent(token);
            if(params != null) {
                adjustEvent.addCallbackParameter("cv", params.clientVersion);
                // The user id goes out only when the user is not anonymous, as set by the
                // constructor or setLoggedOut.
                if(!anonymousUser) {
                    adjustEvent.addCallbackParameter("uidt", params.userId);
                }

                adjustEvent.addCallbackParameter("tzo", params.timezoneOffset);
                adjustEvent.addCallbackParameter("appv", params.appVersion);
                adjustEvent.addCallbackParameter("chp", String.valueOf(params.isPro));
                if (params.hasPaid != null) {
                    adjustEvent.addCallbackParameter("php", String.valueOf(params.hasPaid));
                }
                adjustEvent.addCallbackParameter("dna", params.deviceName);
                adjustEvent.addCallbackParameter("dcid", String.valueOf(params.deviceConnectionId));

                if ("InAppPurchase".equals(eventName)) {
                    adjustEvent.addCallbackParameter("iap", params.iapProductId);
                    // The purchase reference is added only for product ids containing "gold".
                    if (params.iapProductId.contains("gold")) {
                        adjustEvent.addCallbackParameter("ptr", params.purchaseReference);
                    }
                    if(params.sessionId != null) {
                        adjustEvent.addCallbackParameter("sid", params.sessionId);
                    }

                }  else if ("TrialStarted".equals(eventName)) {
                    if(params.iapProductId != null) adjustEvent.addCallbackParameter("iap", params.iapProductId);
                    if(params.sessionId != null) {
                        adjustEvent.addCallbackParameter("sid", params.sessionId);
                    }
                }
                adjustEvent.addCallbackParameter("ucam", params.userCampaign);
                adjustEvent.addCallbackParameter("usrc", params.userSource);
                adjustEvent.addCallbackParameter("umed", params.userMedium);
                adjustEvent.addCallbackParameter("ucon", params.userContent);
                adjustEvent.addCallbackParameter("uter", params.userTerm);
                adjustEvent.addCallbackParameter("uatt_ts", params.userAttributesTimestamp);
                adjustEvent.addCallbackParameter("exp", params.experiment);

            }

            // Revenue and currency are attached only to purchases; trials carry revenue in params
            // but do not send it.
            if ("InAppPurchase".equals(eventName)) {
                adjustEvent.setRevenue(params.revenue, params.currency);
            }
            if (adjustEvent.isValid()) {
                // SDK exceptions are logged, not rethrown, so tracking never interrupts the
                // caller.
                try {
                    Adjust.trackEvent(adjustEvent);

                } catch (Exception e) {
                    Logger.forTag("AdjustTracker").error("Adjust-Tracking exception " + e.getMessage());
                }

            }
        }
        if (params != null) {
            lastCustomFlag = params.isPro ? 1 : 0;
        }
    }
    /**
     * Builds params from this object's context but sends through the shared instance, so the
     * AppSession and CoreActivity flags on that instance apply.
     */
    public void trackInAppPurchase(String iapProductId, String currency, double revenue, @Nullable String sessionId){
        if (context == null) {
            Logger.forTag("AdjustTracker").error("AdjustTracker not initialized");
            return;
        }
        TrackingParams params = createParams(context);
        params.iapProductId = iapProductId;
        params.currency = currency;
        params.revenue = revenue;
        params.sessionId = sessionId;
        if (instance == null) {
            instance = new AdjustTracker();
        }
        instance.trackEvent("InAppPurchase", params);
    }

    public void trackTrialStarted(String iapProductId, String currency, double revenue, String sessionId){
        if (context == null) {
            Logger.forTag("AdjustTracker").error("AdjustTracker not initialized");
            return;
        }
        TrackingParams params = createParams(context);
        params.iapProductId = iapProductId;
        params.currency = currency;
        params.revenue = revenue;
        params.sessionId = sessionId;
        if (instance == null) {
            instance = new AdjustTracker();
        }
        instance.trackEvent("TrialStarted", params);
    }

    public void trackCoreActivity(){
        if (context == null) {
            Logger.forTag("AdjustTracker").error("AdjustTracker not initialized");
            return;
        }
        inForeground = false;

        // A pending session is sent as AppSession first, and coreActivityTracked is then cleared
        // so a CoreActivity follows in the same call, giving the order AppSession, CoreActivity.
        if (sessionPending) {
            TrackingParams params = createParams(context);
            trackEvent("AppSession", params);
            sessionPending = false;
            appSessionTracked = true;
            coreActivityTracked = false;

        }

        if (!coreActivityTracked) {
            if ((MILLIS >= MILLIS || MILLIS == -1)) {
                TrackingParams params = createParams(context);
                trackEvent("CoreActivity", params);
                coreActivityTracked = true;
            } else {
                Logger.forTag("AdjustTracker").info("No CoreActivity tracked: Activity too short");
            }

        } else {
            Logger.forTag("AdjustTracker").info("No CoreActivity tracked: Session has already a CoreActivity");

        }

    }


    /**
     * Clearing appSessionTracked stops pause times from being recorded until the next AppSession.
     * The flag also controls whether uidt is sent.
     */
    public void setLoggedOut(boolean loggedOut) {
        anonymousUser = loggedOut;
        appSessionTracked = false;
        Logger.forTag("AdjustTracker").info("User logged out: " + loggedOut);


    }
}
