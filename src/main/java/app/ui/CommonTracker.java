/*
 * Routes app analytics to Google Analytics, Firebase Analytics, AdjustTracker, Apptimize's
 * EventTracker and CrmManager, each gated by flags read from ProjectConfiguration when the tracker
 * is built. Events go through trackEvent, which shows an optional debug toast and then lazily
 * creates the Google tracker and the Firebase instance via ensureGoogleTracker and ensureFirebase.
 * Creating them also pushes the current user's id and properties from UserSettings2. Before
 * sending screen views, trackScreen runs AdjustTracker's session rules to decide whether a screen
 * starts an AppSession. The shared singletons AdjustTracker.instance, EventTracker.instance and
 * AppState.preferences are created on first use by whichever method reaches them.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dradatro.android.common.ProjectConfiguration;

import gueei.binding.Observable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CommonTracker implements AnalyticsTracker
{
    /**
     * Last screen passed to trackScreen; repeating the same name skips the CRM, toast, Google and
     * Firebase part, but not the AdjustTracker session check that runs before it.
     */
    public String screenName;
    /**
     * When true, every event and screen message is shown as a long toast; the constructor sets it
     * false and nothing in this class sets it true.
     */
    protected boolean debugToasts;
    /**
     * Makes ensureGoogleTracker pick the staging Google Analytics tracking id instead of the live
     * one.
     */
    protected boolean apptimizeEnabled;
    /**
     * Created on the first successful ensureGoogleTracker call and kept afterwards; stays null
     * while Google Analytics is disabled or no context has been given.
     */
    protected Tracker googleTracker;
    /**
     * Created once by ensureFirebase, which pushes user properties only at that moment.
     */
    protected FirebaseAnalytics firebaseAnalytics;
    protected boolean firebaseEnabled;
    protected boolean googleAnalyticsEnabled;
    /**
     * Source passed to the latest setUserId call; this class only writes it.
     */
    private String goProSource;
    /**
     * Holds the membershipStatus value pushed by the last updateGoogleUser; ensureGoogleTracker
     * compares against it to decide whether to push the user again.
     */
    private String lastUserId;
    /**
     * Gates the AdjustTracker work in setVersion and trackScreen; trackAdjust reads the same
     * setting from ProjectConfiguration directly instead.
     */
    protected boolean sessionTrackingEnabled;
    
    /**
     * Field defaults are set first and then overwritten from ProjectConfiguration and
     * BuildEnvironment, so ProjectConfiguration.getInstance must be usable whenever a tracker is
     * constructed.
     */
    public CommonTracker() {
        this.debugToasts = false;
        this.sessionTrackingEnabled = true;
        this.googleAnalyticsEnabled = false;
        this.firebaseEnabled = false;
        this.apptimizeEnabled = false;
        final ProjectConfiguration instance = ProjectConfiguration.getInstance();
        this.sessionTrackingEnabled = instance.isAppSessionTrackingEnabled();
        this.googleAnalyticsEnabled = instance.isGoogleAnalyticsTrackingEnabled();
        this.firebaseEnabled = instance.isFirebaseAnalyticsEnabled();
        this.apptimizeEnabled = BuildEnvironment.isApptimizeBuild();
    }
    
    /**
     * Maps a login type code to the name used as the event action: codes 1 to 6 each get a fixed
     * name, and any other code, including -1 and 0, gives "none"; for example 4 gives "skip".
     */
    @NonNull
    private static String loginTypeName(final int n) {
        String s = null;
        switch (n) {
            default:
                s = "none";
                break;
            case 1:
                s = "examplefit";
                break;
            case 2:
                s = "facebook";
                break;
            case 3:
                s = "gplus";
                break;
            case 4:
                s = "skip";
                break;
            case 5:
                s = "docomo";
                break;
            case 6:
                s = "google";
                break;
        }
        return s;
    }
    
    /**
     * Reports to AdjustTracker only when session tracking is enabled and the SKU s2 is non-null; a
     * SKU accepted by UserResponseHandler.isRtptSku is reported as a trial start, any other as an
     * in-app purchase, with s, n and the optional s3 passed along unchanged.
     */
    private static void trackAdjust(final String s, final double n, final String s2, @Nullable final String s3) {
        final ProjectConfiguration instance = ProjectConfiguration.getInstance();
        if (instance.isAppSessionTrackingEnabled()) {
            if (s2 != null) {
                if (UserResponseHandler.isRtptSku(s2)) {
                    if (AdjustTracker.instance == null) {
                        AdjustTracker.instance = new AdjustTracker();
                    }
                    AdjustTracker.instance.trackTrialStarted(s2, s, n, s3);
                }
                else {
                    if (AdjustTracker.instance == null) {
                        AdjustTracker.instance = new AdjustTracker();
                    }
                    AdjustTracker.instance.trackInAppPurchase(s2, s, n, s3);
                }
            }
        }
    }
    
    /**
     * Sends one event with category "tamper_detection" and an empty action and label, only when
     * Google Analytics is enabled and its tracker can be created; trackEvent also logs it to
     * Firebase when that is enabled.
     */
    @Override
    public void startSession(final Context context) {
        if (!this.googleAnalyticsEnabled || !this.ensureGoogleTracker(context)) {
            return;
        }
        this.trackEvent(context, "tamper_detection", "", "", null);
    }
    
    /**
     * Tracks a login: the Google event uses the login type name as action and s as label, and is
     * skipped for type -1 or a null context.
     */
    @Override
    public final void trackValue(final Context context, final int n, final String s) {
        if (this.ensureGoogleTracker(context) && n != -1) {
            this.trackEvent(context, "login", loginTypeName(n), s, null);
        }
        // Apptimize events are sent even for type -1: two generic ones always, then one
        // type-specific event for 1, 2, 3 or 6, where 3 and 6 share the same event.
        if (ProjectConfiguration.getInstance().isApptimizeEnabled()) {
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            final EventTracker instance = EventTracker.instance;
            instance.trackEvent("login_registration_done");
            instance.trackEvent("existing_user_login_done");
            switch (n) {
                case 1: {
                    instance.trackEvent("existing_user_login_done_email");
                    return;
                }
                case 2: {
                    instance.trackEvent("existing_user_login_done_facebook");
                    break;
                }
                case 3:
                case 6: {
                    instance.trackEvent("existing_user_login_done_google");
                    return;
                }
                default: {}
            }
        }
    }
    
    /**
     * Reports a completed registration to APM, AdjustTracker and Apptimize; loginType selects the
     * type-specific Apptimize event in the same way as trackValue.
     */
    @Override
    public final void setVersion(final int loginType) {
        if (TextUtils.isEmpty((CharSequence)UserSettings2.getInstance().getUserIdText())) {
            // The exception is never thrown; it only captures the current call stack, which is
            // printed into a string and sent with the APM event when the user id text is empty.
            final Exception ex = new Exception("StackTrace: (loginType: " + loginType + ")");
            final StringWriter out = new StringWriter();
            ex.printStackTrace(new PrintWriter(out));
            final String stackTrace = out.toString();
            ApmUtils.recordEvent("user_register_uidt_missing", new AnalyticsParam("rt_stacktrace", stackTrace));
        }
        Label_0091: {
            // Breaking out of the labelled block skips only the AdjustTracker part; the Apptimize
            // part below still runs.
            if (!this.sessionTrackingEnabled) {
                break Label_0091;
            }
            if (AdjustTracker.instance == null) {
                AdjustTracker.instance = new AdjustTracker();
            }
            final AdjustTracker instance = AdjustTracker.instance;
            // Clearing anonymousUser keeps trackScreen from treating the next main screen as a new
            // session through its anonymous-user branch.
            instance.anonymousUser = false;
            // If the AdjustTracker has no context yet, the Registration event is not sent and only
            // a warning is logged.
            if (instance.context == null) {
                AppLog.forTag("AdjustTracker").warn("AdjustTracker not initialized");
            }
            else {
                instance.trackEvent("Registration", AdjustTracker.createParams(instance.context));
            }
        }
        if (ProjectConfiguration.getInstance().isApptimizeEnabled()) {
            if (EventTracker.instance == null) {
                EventTracker.instance = new EventTracker();
            }
            final EventTracker instance2 = EventTracker.instance;
            // Events accumulate with days since first start: 0 sends two, 1 adds the _ex0 pair for
            // four, and 2 or more adds the _ex1 pair for six; a negative count sends none of them.
            final int daysSinceFirstStart = AbstractTrainingPlan.getDaysSinceFirstStart();
            if (daysSinceFirstStart == 0) {
                instance2.trackEvent("login_registration_done");
                instance2.trackEvent("new_user_registration_done");
            }
            else if (daysSinceFirstStart == 1) {
                instance2.trackEvent("login_registration_done");
                instance2.trackEvent("new_user_registration_done");
                instance2.trackEvent("login_registration_done_ex0");
                instance2.trackEvent("new_user_registration_done_ex0");
            }
            else if (daysSinceFirstStart >= 2) {
                instance2.trackEvent("login_registration_done");
                instance2.trackEvent("new_user_registration_done");
                instance2.trackEvent("login_registration_done_ex0");
                instance2.trackEvent("new_user_registration_done_ex0");
                instance2.trackEvent("login_registration_done_ex1");
                instance2.trackEvent("new_user_registration_done_ex1");
            }
            switch (loginType) {
                case 1: {
                    instance2.trackEvent("new_user_registration_done_email");
                    return;
                }
                case 2: {
                    instance2.trackEvent("new_user_registration_done_facebook");
                    break;
                }
                case 3:
                case 6: {
                    instance2.trackEvent("new_user_registration_done_google");
                    return;
                }
                default: {}
            }
        }
    }
    
    /**
     * Context and s3 are not used; the purchase goes to trackAdjust with no extra value.
     */
    public void trackInAppPurchase(final Context context, final String s, final double n, final String s2, final String s3) {
        trackAdjust(s, n, s2, null);
    }
    
    /**
     * Works like trackInAppPurchase, except that s4 is forwarded to trackAdjust as the extra
     * value.
     */
    public void trackTransaction(final Context context, final String s, final double n, final String s2, final String s3, final String s4) {
        trackAdjust(s, n, s2, s4);
    }
    
    /**
     * Tracks a conflicting-user login: the first event is sent whenever Google Analytics is
     * available, even for type -1.
     */
    @Override
    public final void setUserLevel(final Context context, final int n) {
        if (this.ensureGoogleTracker(context)) {
            this.trackEvent(context, "login", loginTypeName(n), "conflicting_user", null);
        }
        // The second event fires once: only while ProfileState.loginTracked is false, which it
        // sets true before sending, with the app start count as value, so 7 starts give value 7.
        if (this.ensureGoogleTracker(context) && n != -1) {
            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }
            final Observable loginTracked = AppState.preferences.loginTracked;
            if (!(Boolean)loginTracked.get()) {
                loginTracked.set(Boolean.TRUE);
                if (AppState.preferences == null) {
                    AppState.preferences = new ProfileState();
                }
                final Long n2 = (long)AppState.preferences.appStartCount.get().intValue();
                this.trackEvent(context, "login", loginTypeName(n), "error.conflicting_user", n2);
            }
        }
    }
    
    /**
     * Stores the source and, when Google Analytics is available, sends a go_pro click event
     * labelled with it.
     */
    @Override
    public final void setUserId(final Context context, final String goProSource) {
        this.goProSource = goProSource;
        if (this.ensureGoogleTracker(context)) {
            this.trackEvent(context, "go_pro", "click", goProSource, null);
        }
    }
    
    /**
     * Runs the AdjustTracker session rules first, then records the screen in CrmManager, Google
     * Analytics and Firebase unless it repeats the last screen.
     */
    @Override
    public final void trackScreen(final Context context, final String screen) {
        if (this.sessionTrackingEnabled) {
            if (AdjustTracker.instance == null) {
                AdjustTracker.instance = new AdjustTracker();
            }
            final AdjustTracker instance = AdjustTracker.instance;
            // The screen name is stored as the AdjustTracker session id, and the checks below
            // compare that field rather than the parameter.
            instance.sessionId = screen;
            AppLog.forTag("AdjustTracker").info("Current screen: " + screen);
            final String userId = UserSettings2.getInstance().getUserIdText();
            boolean b = false;
            // decides whether this screen starts a new AppSession
            Label_0537: {
                // Only the main and activity_tab screens can start a session; visiting register
                // also clears purchaseFlag, so that flag will not skip the next main screen.
                if (!"main".equals(instance.sessionId) && !"activity_tab".equals(instance.sessionId)) {
                    if ("register".equals(instance.sessionId)) {
                        instance.purchaseFlag = false;
                    }
                    AppLog.forTag("AdjustTracker").info("No Session tracked: Not on mainscreen: " + instance.sessionId);
                }
                else if (instance.purchaseFlag) {
                    instance.purchaseFlag = false;
                }
                else {
                    // The first main screen while anonymousUser is set always starts a session and
                    // clears both anonymousUser and paused.
                    if (instance.anonymousUser) {
                        instance.anonymousUser = false;
                        instance.paused = false;
                        b = true;
                        break Label_0537;
                    }
                    // A user id different from the one stored in AdjustTracker also starts a
                    // session.
                    if (!instance.userId.equals(userId)) {
                        b = true;
                        break Label_0537;
                    }
                    // While a session is alive no session starts here; if paused, sessionPending
                    // is set so a later CoreActivity tracks it.
                    if (instance.sessionAlive) {
                        if (instance.inForeground) {
                            AppLog.forTag("AdjustTracker").info("No Session tracked: Activity running");
                        }
                        else if (instance.paused) {
                            instance.sessionPending = true;
                            instance.paused = false;
                            AppLog.forTag("AdjustTracker").info("No Session tracked: Next CoreActivity will track new Session");
                        }
                        else if (instance.appSessionTracked) {
                            AppLog.forTag("AdjustTracker").info("No Session tracked: AppSession active");
                        }
                        break Label_0537;
                    }
                    if (instance.paused) {
                        // Within five minutes of pausing no session starts: paused at 0 and
                        // checked at 120000 ms gives 300000 > 120000, so it is skipped, while from
                        // 300000 ms on it falls through. A pausedAtMillis of -1 skips this time
                        // check.
                        if (instance.pausedAtMillis != -1L && instance.pausedAtMillis + 300000L > System.currentTimeMillis()) {
                            AppLog.forTag("AdjustTracker").info("No Session tracked: 5 minutes not passed");
                            instance.appSessionTracked = true;
                            break Label_0537;
                        }
                        // Past five minutes, a session starts only if at most one activity is
                        // open, and appSessionTracked and paused are reset first.
                        if (instance.activityCount > 1) {
                            AppLog.forTag("AdjustTracker").info("No Session tracked: multiple screens open");
                            break Label_0537;
                        }
                        instance.appSessionTracked = false;
                        instance.paused = false;
                        b = true;
                        break Label_0537;
                    }
                    else if (instance.appSessionTracked) {
                        AppLog.forTag("AdjustTracker").info("No Session tracked: AppSession active");
                        break Label_0537;
                    }
                    // When not paused and no AppSession has been tracked yet, a session starts.
                    b = true;
                    break Label_0537;
                }
                // Reached only from the non-main-screen and purchaseFlag branches; every other
                // branch jumps past it with b already decided.
                b = false;
            }
            if (b) {
                // Sends the AppSession event with params built from the tracker's context, then
                // clears coreActivityTracked.
                instance.trackEvent("AppSession", AdjustTracker.createParams(instance.context));
                instance.coreActivityTracked = false;
            }
        }
        // A null screen is never treated as a repeat, so it is stored and processed like any other
        // name.
        if (this.screenName != null && this.screenName.equals(screen)) {
            return;
        }
        this.screenName = screen;
        // Empty names are stored in screenName but not tagged in CrmManager.
        if (!TextUtils.isEmpty(screen)) {
            CrmManager.tagScreen(CrmManager.INSTANCE, screen);
        }
        final String message = "screen:" + screen;
        this.showDebugToast(context, message);
        // This flag also gates the Firebase screen_view, so Firebase gets screen views only when
        // Google Analytics is enabled too.
        if (!this.googleAnalyticsEnabled) {
            return;
        }
        AppLog.forTag("ExamplefitCommonTracker").info(message);
        if (this.ensureGoogleTracker(context)) {
            // The screen name is set on the tracker before the view hit, so the hit carries it.
            this.googleTracker.setScreenName(screen);
            this.googleTracker.send(new HitBuilders.AppViewBuilder().build());
        }
        if (this.ensureFirebase(context)) {
            final Bundle extras = new Bundle();
            extras.putString("screen_name", screen);
            this.firebaseAnalytics.logEvent("screen_view", extras);
        }
    }
    
    /**
     * Sticky events go to CrmManager as a tracked event with the DataEvent's action and extras;
     * all others send only the extras as CRM attributes.
     */
    @Override
    public final void trackWithParams(final DataEvent dataEvent) {
        if (dataEvent.sticky) {
            CrmManager.track(CrmManager.INSTANCE, new Event() {
                @NonNull
                @Override
                public final String getAction() {
                    return dataEvent.action;
                }
                
                @Nullable
                @Override
                public final Map<String, Object> getParams() {
                    return dataEvent.extras;
                }
            });
            return;
        }
        // An empty anonymous subclass of CrmAttributeSet wraps the extras.
        CrmManager.INSTANCE.sendAttributes(new CrmAttributeSet(dataEvent.extras) {
        });
    }
    
    /**
     * Sends a go_pro show event labelled s when Google Analytics is available.
     */
    @Override
    public final void trackLegacyEvent(final Context context, final String s) {
        if (this.ensureGoogleTracker(context)) {
            this.trackEvent(context, "go_pro", "show", s, null);
        }
    }
    
    /**
     * The debug toast shows even when both back ends are off; after that, the event goes to each
     * back end whose ensure call succeeds.
     */
    @Override
    public final void trackEvent(final Context context, final String category, final String action, final String label, final Long value) {
        final String message = "event: category:" + category + "   action: " + action + "  label: " + label + " value:" + value;
        this.showDebugToast(context, message);
        if (!this.googleAnalyticsEnabled && !this.firebaseEnabled) {
            return;
        }
        AppLog.forTag("ExamplefitCommonTracker").info(message);
        if (this.ensureGoogleTracker(context)) {
            final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label);
            // A null value leaves the hit's value unset rather than sending zero.
            if (value != null) {
                eventBuilder.setValue((long)value);
            }
            this.googleTracker.send(eventBuilder.build());
        }
        if (this.ensureFirebase(context)) {
            final Bundle extras = new Bundle();
            if (value != null) {
                extras.putLong("value", (long)value);
            }
            extras.putString("label", label);
            extras.putString("action", action);
            // Firebase receives the category as the event name, with action, label and, when
            // present, value as parameters.
            this.firebaseAnalytics.logEvent(category, extras);
        }
    }
    
    /**
     * Returns true when Google Analytics is enabled and context is non-null; the first such call
     * creates the tracker from the staging or live id and pushes the user, and later calls push
     * the user again only when membershipStatus has changed since the last push.
     */
    protected final boolean ensureGoogleTracker(final Context context) {
        if (this.googleAnalyticsEnabled && context != null) {
            if (this.googleTracker == null) {
                final String trackingId = context.getString(this.apptimizeEnabled ? R.string.flavor_google_analytics_id_staging
                        : R.string.flavor_google_analytics_id_live);
                final String appName = this.appName(context);
                // A null id returns false without creating the tracker, so the next call tries
                // again.
                if (trackingId == null) {
                    return false;
                }
                (this.googleTracker = GoogleAnalytics.getInstance(context).newTracker(trackingId)).setAppName(appName);
                this.updateGoogleUser();
            }
            else if (!UserSettings2.getInstance().membershipStatus.get().equals(this.lastUserId)) {
                this.updateGoogleUser();
            }
            return true;
        }
        return false;
    }
    
    /**
     * Returns true when Firebase is enabled and context is non-null, creating the instance and
     * pushing user properties on the first such call only.
     */
    private boolean ensureFirebase(final Context context) {
        if (this.firebaseEnabled && context != null) {
            if (this.firebaseAnalytics == null) {
                this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                this.updateFirebaseUser();
            }
            return true;
        }
        return false;
    }
    
    /**
     * Public and non-final, so a subclass can supply another app name for the Google tracker.
     */
    public String appName(final Context context) {
        return context.getString(R.string.flavor_google_analytics_app_name);
    }
    
    /**
     * An Activity gets the toast posted to its UI thread through ToastRunnable, and any other
     * context shows it on the calling thread; any exception is logged with its message and not
     * rethrown.
     */
    protected final void showDebugToast(final Context context, final String s) {
        if (this.debugToasts) {
            try {
                if (context instanceof Activity) {
                    ((Activity)context).runOnUiThread(new ToastRunnable(context, s));
                }
                else {
                    Toast.makeText(context, (CharSequence)s, Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception ex) {
                AppLog.forTag("ExamplefitCommonTracker").info(ex.getMessage());
            }
        }
    }
    
    /**
     * Only ever called after ensureGoogleTracker has set googleTracker.
     */
    private void updateGoogleUser() {
        if (!this.googleAnalyticsEnabled) {
            return;
        }
        final UserSettings2 instance = UserSettings2.getInstance();
        String s;
        // Only premium users get a user id; all others send a null "&uid".
        if (instance.isPremium()) {
            s = instance.getUserIdText();
        }
        else {
            s = null;
        }
        this.googleTracker.set("&uid", s);
        // Recording the status here lets ensureGoogleTracker detect a later change.
        this.lastUserId = instance.membershipStatus.get();
        if (instance.isPremium()) {
            final Date date = new Date(instance.createdAt.get().longValue());
            // Custom dimensions are 1 the creation date as yyyy-MM-dd in the default locale, 2 the
            // age from the birthdate, 3 gender, 4 membership status, and 7 the user id when set.
            final HitBuilders.AppViewBuilder builder = new HitBuilders.AppViewBuilder().setCustomDimension(1, new SimpleDateFormat("yyyy-MM-dd").format(date)).setCustomDimension(2, String.valueOf(AgeCalculator.getAge(instance.birthdate.get()))).setCustomDimension(3, instance.gender.get()).setCustomDimension(4, instance.membershipStatus.get());
            if (s != null) {
                builder.setCustomDimension(7, s);
            }
            this.googleTracker.send(builder.build());
        }
        else {
            // Non-premium users only get dimension 4 set to "logged_out".
            this.googleTracker.send(new HitBuilders.AppViewBuilder().setCustomDimension(4, "logged_out").build());
        }
    }
    
    /**
     * Mirrors updateGoogleUser with Firebase user properties and formats the date with Locale.US;
     * for non-premium users only the status becomes "logged_out", and no user id is set.
     */
    private void updateFirebaseUser() {
        if (!this.firebaseEnabled) {
            return;
        }
        final UserSettings2 instance = UserSettings2.getInstance();
        String userId;
        if (instance.isPremium()) {
            userId = instance.getUserIdText();
            this.firebaseAnalytics.setUserId(userId);
        }
        else {
            userId = null;
        }
        if (instance.isPremium()) {
            final Date date = new Date(instance.createdAt.get().longValue());
            this.firebaseAnalytics.setUserProperty("dradatro_first_login", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));
            this.firebaseAnalytics.setUserProperty("dradatro_age", String.valueOf(AgeCalculator.getAge(instance.birthdate.get())));
            this.firebaseAnalytics.setUserProperty("dradatro_gender", instance.gender.get());
            this.firebaseAnalytics.setUserProperty("dradatro_status", instance.membershipStatus.get());
            if (userId != null) {
                this.firebaseAnalytics.setUserProperty("dradatro_user_id", userId);
            }
        }
        else {
            this.firebaseAnalytics.setUserProperty("dradatro_status", "logged_out");
        }
    }
}
