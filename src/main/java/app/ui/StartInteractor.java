/*
 * Answers the app-start flow's questions from user settings, the shared LoginPreferences instance
 * and the installed package's version name. Most checks are direct reads: session validity echoes
 * the skipLogin flag, terms acceptance delegates to the intent factory, and the login and
 * first-launch checks read UserSettings2. The what's-new check compares the stored last-seen
 * version name with a caller-supplied current name; getUserToken can supply that name and
 * setUserToken stores it. clearSession reports the stored login type to the analytics tracker when
 * one is installed.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.appstart.StartContract;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StartInteractor implements StartContract.StartDependencies {
    private final RtApplication application;
    private final String logTag;
    private final MainScreenIntentFactory appStartConfig;
    private final boolean skipLogin;
    private final AppStartConfig loginConfig;

    public StartInteractor(final MainScreenIntentFactory appStartConfig, final AppStartConfig loginConfig, final boolean skipLogin) {
        // The Kotlin null checks fail fast on a null argument, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(appStartConfig, "appStartConfig");
        Intrinsics.checkParameterIsNotNull(loginConfig, "loginConfig");
        this.appStartConfig = appStartConfig;
        this.loginConfig = loginConfig;
        this.skipLogin = skipLogin;
        this.logTag = "StartInteractor";
        // The application is looked up once and reused by the login-without-account check and the
        // version lookup.
        application = RtApplication.getInstance();

    }

    @Override
    public final boolean isSessionValid() {
        // Returns the constructor flag unchanged; no stored state is consulted.
        return skipLogin;
    }

    @Override
    public final boolean isUserLoggedIn() {
        // A context that needs login without an account always reports true; otherwise the result
        // is the inverse of isPremium, so a premium user yields false.
        if (SsoUtils.needsLoginWithoutAccount((Context) application)) {
            return true;
        }
        final UserSettings2 user = UserSettings2.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(user, "User.get()");
        return !user.isPremium();
    }

    @Override
    public final ReactiveObservable<LoginResult> getUserStateObservable() {
        final ReactiveObservable<LoginResult> fromCallable = ReactiveObservable.fromCallable(new LoginStateCallable(new SsoLoginHelper(), (Application) RtApplication.getInstance()));
        Intrinsics.checkExpressionValueIsNotNull(fromCallable, "SsoInteractor().trySsoLo…pplication.getInstance())");
        return fromCallable;
    }

    @Override
    public final boolean hasPermission(final String currentVersionName) {
        Intrinsics.checkParameterIsNotNull(currentVersionName, "currentVersionName");
        final List<Object> emptyList = Collections.emptyList();
        if (emptyList.isEmpty()) {
            return false;
        }
        final String lastSeen = LoginPreferences.getInstance().lastSeenWhatsNewVersionName.get();
        Intrinsics.checkParameterIsNotNull(currentVersionName, "current");
        // A null or empty stored name counts as a first run: the current name is saved and no
        // what's-new is reported.
        if (Intrinsics.areEqual(lastSeen, "") || lastSeen == null) {
            Intrinsics.checkParameterIsNotNull(currentVersionName, "currentVersionName");
            LoginPreferences.getInstance().lastSeenWhatsNewVersionName.set(currentVersionName);
            return false;
        }
        // An exact match means this version name was already seen.
        if (Intrinsics.areEqual(lastSeen, currentVersionName)) {
            return false;
        }
        Intrinsics.checkParameterIsNotNull(currentVersionName, "currentVersionName");
        // versions that share major and minor parts count as already seen
        boolean sameMinorVersion;
        if (lastSeen != null) {
            // Example: last seen 3.4.1 and current 3.4.7 split on the literal dot into [3,4,1] and
            // [3,4,7], parts 0 and 1 match, so the current name is stored and false returned. With
            // current 3.5.0, part 1 differs and the method returns true. A name with no dot, such
            // as 3, gives one part and never matches.
            final List lastSeenParts = StringsKt.split((CharSequence) lastSeen, new String[]{"."});
            final List currentParts = StringsKt.split((CharSequence) currentVersionName, new String[]{"."});
            sameMinorVersion = (lastSeenParts.size() >= 2 && currentParts.size() >= 2) && (Intrinsics.areEqual(lastSeenParts.get(0), currentParts.get(0)) && Intrinsics.areEqual(lastSeenParts.get(1), currentParts.get(1)));
        } else {
            sameMinorVersion = false;
        }
        if (sameMinorVersion) {
            Intrinsics.checkParameterIsNotNull(currentVersionName, "currentVersionName");
            // Storing the newer name means the next release is compared against it rather than the
            // older one.
            LoginPreferences.getInstance().lastSeenWhatsNewVersionName.set(currentVersionName);
            return false;
        }
        return true;
    }

    @Override
    public final boolean isFirstLaunch() {
        final UserSettings2 user = UserSettings2.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(user, "user");
        // True only for premium users whose premiumSubject currently holds false.
        return user.isPremium() && !user.premiumSubject.getValue().booleanValue();
    }

    @Override
    public final boolean isTermsAccepted() {
        // Delegates to the intent factory's isTracked flag.
        return appStartConfig.isTracked();
    }

    @Override
    public final void setUserToken(final String currentVersionName) {
        Intrinsics.checkParameterIsNotNull(currentVersionName, "currentVersionName");
        // Stores the given name as the last seen one, which is the value hasPermission later
        // compares against.
        LoginPreferences.getInstance().lastSeenWhatsNewVersionName.set(currentVersionName);
    }

    @Override
    public final String getUserToken() {
        try {
            // Reads versionName for this package; flags of 0 request no extra package data.
            final String versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            Intrinsics.checkExpressionValueIsNotNull(versionName, "application.getPackageMa…ageName(), 0).versionName");
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.getLogger(logTag).error(e, "retrieve Version Name");
            // A failed package lookup is logged and yields an empty name instead of propagating
            // the exception.
            return "";
        }
    }

    @Override
    public final void clearSession() {
        // The holder is created on first use so its implementation field can be read; a null
        // implementation means no tracker is installed and nothing is reported.
        if (AnalyticsTrackerHolder.instance == null) {
            AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
        }
        final AnalyticsTracker tracker = AnalyticsTrackerHolder.instance.implementation;
        if (tracker != null) {
            if (AnalyticsTrackerHolder.instance == null) {
                AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
            }
            final AnalyticsTracker currentTracker = AnalyticsTrackerHolder.instance.implementation;
            final Context context = RtApplication.getInstance();
            final UserSettings2 user = UserSettings2.getInstance();
            final PersistedProperty<Integer> baseSetting = user.loginType;
            // loginType is read as a generic value and unboxed through Number before it is passed
            // to trackValue, with an empty string as the last argument.
            Object value = baseSetting.get();
            Intrinsics.checkExpressionValueIsNotNull(value, "User.get().loginType.get()");
            currentTracker.trackValue(context, ((Number) value).intValue(), "");
        }
    }
}
