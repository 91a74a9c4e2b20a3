/*
 * Backs the login screen's contract with three provider connectors (Facebook, Google, Docomo) that
 * all publish to one shared loginEvents processor, and getLoginObservable exposes that processor
 * to subscribers. Google and Docomo results are stored on their connector, then sent through a
 * user-exists webservice check whose callback is bound to that connector. Registration data and
 * step toggles are routed to a connector on the computation scheduler by small Action tasks.
 * onStart copies profile values from the given UserData into UserSettings2 and uploads them, after
 * which PresetUpdateListener emits PRESET_USERDATA_UPDATED on the same stream.
 */
package app.ui;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

import com.dradatro.android.common.ui.activities.DocomoAuthActivity;

import io.reactivex.internal.functions.ObjectHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.FractionRes;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.interfaces.FacebookMeResponse;
import com.dradatro.android.login.LoginContract;
import com.dradatro.android.login.registration.RegistrationData;
import com.dradatro.android.webservice.Webservice;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public final class LoginModel implements LoginContract.Presenter {
    /**
     * One event processor shared by all three connectors and notifyUserDataUpdated.
     * getLoginObservable wraps this same instance, so whatever any of them emits reaches the
     * presenter's event handler.
     */
    protected EventObserver<LoginEvent> loginEvents;
    Application application;
    final FacebookConnector facebookConnector;
    final GoogleLoginInteractor googleConnector;
    final DocomoConnector docomoConnector;
    private final SsoLoginHelper userDataStore;
    private final UserData userData;
    private AppStartConfig config;

    /**
     * loginEvents is assigned before the connectors are built because each connector receives it.
     * userData is kept as given; onStart reads it without a null check, so callers check
     * isPasswordValid first, as the presenter's completeLogin does.
     */
    public LoginModel(AppStartConfig config, UserData userData) {
        this.config = config;
        this.userData = userData;
        this.loginEvents = EventObserver.create();
        application = RtApplication.getInstance();
        userDataStore = new SsoLoginHelper();

        facebookConnector = new FacebookConnector(application, loginEvents, userData);
        googleConnector = new GoogleLoginInteractor(application, loginEvents, userData);
        docomoConnector = new DocomoConnector(application, loginEvents);
    }

    /**
     * Posts an AdditionalDataEvent tagged "login" on the default EventBus; onDestroy posts the
     * same event type tagged "login_dradatro".
     */
    @Override
    public void logout() {
        EventBus.getDefault().post(new AdditionalDataEvent("login"));
        SessionRegistry registry = SessionRegistry.INSTANCE;
    }

    @Override
    public void attach(Activity activity) {
        docomoConnector.login(activity);
    }

    @Override
    public void detach(Activity activity) {
        facebookConnector.startFacebookLogin(activity);
    }

    @Override
    public ReactiveObservable<LoginResult> getResultObservable() {
        return ReactiveObservable.fromCallable(new LoginStateCallable(userDataStore, application));
    }

    @Override
    public void onStart() {
        // Copies each profile value only when it is usable: a valid birthday, a non-empty gender,
        // and a height or weight that is non-null and above zero. Setting a height or weight also
        // clears its default flag.
        UserSettings2 userSettings = UserSettings2.getInstance();

        Calendar cal = new GregorianCalendar();
        if (ProfileValueUtils.isValidDate(userData.getBirthday())) {
            cal.setTimeInMillis(userData.getBirthday());
            userSettings.birthdate.set(cal);
        }

        if (ProfileValueUtils.isNotEmpty(userData.getGender())) {
            userSettings.gender.set(userData.getGender());
        }

        if (userData.getHeight() != null && userData.getHeight() > 0f) {
            userSettings.height.set(userData.getHeight());
            userSettings.heightDefault.set(false);
        }

        if (userData.getWeight() != null && userData.getWeight() > 0f) {
            userSettings.weight.set(userData.getWeight());
            userSettings.weightDefault.set(false);
        }

        if (userData.getUnit() != null) {
            byte unit = userData.getUnit();
            // Maps the server unit byte so that 0 becomes 1 and any other value becomes 2; for
            // example, 3 becomes 2.
            if (unit == 0) {
                unit = 1;
            } else {
                unit = 2;
            }
            userSettings.unit.set((int) unit, true);
        }

        if (userData.getWeightUnit() != null) {
            int weightUnit = userData.getWeightUnit();
            // A weight unit of 2 is stored as 1, and every other value passes through unchanged;
            // for example, 0 stays 0.
            if (weightUnit == 2) {
                weightUnit = 1;
            }
            userSettings.weightUnit.set(weightUnit, true);
        }

        // The listener ignores its result flag, so both success and failure emit
        // PRESET_USERDATA_UPDATED, and the presenter answers that event by starting the startup
        // checks.
        UserHelper.uploadUserData(new PresetUpdateListener(this));
    }

    @Override
    public final void handleResult(LoginUserData loginUserData) {
        ApmUtils.recordMetric("google_connect", "User", true);
        // The Google data is stored on the connector before the webservice check, so it is already
        // there when the googleConnector callback runs and when saveState persists it.
        googleConnector.loginData = loginUserData;
        String userId = loginUserData.userId;
        Webservice.checkUserExists(new CheckUserExistRequestProvider(userId, 0L), new LoginUserExistCallback(googleConnector));
    }

    @Override
    public void setRemember(boolean remember) {
        UserSettings2.getInstance().loginInProgress.set(remember);
    }

    @Override
    public void setStep(int code) {
        AnalyticsParam[] params = new AnalyticsParam[1];
        params[0] = new AnalyticsParam("rt_user_connect_error_code", code);
        ApmUtils.recordMetric("docomo_connect", "User", false);
        ApmUtils.recordEvent("user_docomo_connect_error", params);
    }

    final void notifyUserDataUpdated() {
        // Package-private so PresetUpdateListener can call it once the upload returns.
        loginEvents.onNext(new LoginEvent(LoginEvent.Type2.PRESET_USERDATA_UPDATED));
    }

    @Override
    public void onRegistrationData(RegistrationData registrationData) {
        // Null data is ignored. Otherwise RegistrationConnectTask routes the data to a connector
        // by countryId, and Completable.fromAction defers it until the bare subscribe() below
        // starts it.
        if (registrationData == null) {
            return;
        }

        Completable completable = Completable.fromAction(new RegistrationConnectTask(this, registrationData));
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");

        Completable scheduled = new ScheduledCompletable(completable, scheduler);
        // Applies the installed assembly hook, if any, before subscribing.
        RxJavaPlugins.onAssembly(scheduled).subscribe();
    }

    @Override
    public boolean isSocialAvailable() {
        UserSettings2 settings = UserSettings2.getInstance();
        return !(settings.initialized || settings.syncPending.get());
    }

    @Override
    public boolean hasPendingLogin() {
        UserSettings2 settings = UserSettings2.getInstance();
        return !(settings.initialized || settings.syncPending.get());
    }

    @Override
    public void setEmail(String email) {
        AnalyticsParam[] params = new AnalyticsParam[1];
        params[0] = new AnalyticsParam("rt_user_connect_error_code", email);
        ApmUtils.recordMetric("google_connect", "User", false);
        ApmUtils.recordEvent("user_google_connect_error", params);
    }

    @Override
    public ReactiveObservable<LoginEvent> getLoginObservable() {
        // Exposes the event processor as an observable, applying installed assembly hooks.
        EventObserver<LoginEvent> events = loginEvents;
        EventFlowable flowable = new EventFlowable<>(events);
        ReactiveFlowable source = (ReactiveFlowable) RxJavaPlugins.onAssembly(flowable);
        FlowableWrapper wrapper = new FlowableWrapper<>(source);
        ReactiveFlowable wrapped = (ReactiveFlowable) RxJavaPlugins.onAssembly(wrapper);
        ObservableFromFlowable observable = new ObservableFromFlowable<>(wrapped);
        return (ReactiveObservable) RxJavaPlugins.onAssembly(observable);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new AdditionalDataEvent("login_dradatro"));
        SessionRegistry registry = SessionRegistry.INSTANCE;
    }

    @Override
    public void loginWith(DocomoAuthActivity.DocomoProfile docomoProfile, String accessToken, String refreshToken) {
        ApmUtils.recordMetric("docomo_connect", "User", true);
        docomoConnector.profile = docomoProfile;
        docomoConnector.accessToken = accessToken;
        docomoConnector.refreshToken = refreshToken;
        String userId = docomoProfile.getUserId();
        Webservice.checkUserExists(new CheckUserExistRequestProvider(userId, 0L), new LoginUserExistCallback(docomoConnector));
    }

    @Override
    public void onResume() {
        LoginPreferences.getInstance().resumed.set(true);
    }

    @Override
    public boolean isEmailValid() {
        if (!this.config.isDocomoLoginEnabled()) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) this.application.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = tm.getSimCountryIso();
        if (!TextUtils.isEmpty(simCountryIso)) {
            simCountryIso = simCountryIso.toLowerCase(Locale.US);
        }

        String deviceCountry = Locale.getDefault().getCountry().toLowerCase(Locale.US);
        String targetCountryCode = Locale.JAPAN.getCountry().toLowerCase(Locale.US);

        if (targetCountryCode.equals(deviceCountry) || targetCountryCode.equals(simCountryIso)) {
            return true;
        }
        return false;
    }

    @Override
    @DrawableRes
    public int getIconRes() {
        return this.config.getBackgroundDrawable();
    }

    @Override
    public int getBackgroundColorRes() {
        return this.config.getBackgroundColor();
    }

    @Override
    @FractionRes
    public int getFractionRes() {
        return R.dimen.login_logo_top_margin_percent;
    }

    @Override
    public String getEmail() {
        return "";
    }

    @Override
    public boolean isLoginInProgress() {
        return !UserSettings2.getInstance().loginInProgress.get();
    }

    @Override
    public void onPause() {
        // Creates the tracker holder when absent, and only when an implementation is set does it
        // track the user's level with an empty label.
        if (AnalyticsTrackerHolder.instance == null) {
            AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
        }
        if (AnalyticsTrackerHolder.instance.implementation != null) {
            if (AnalyticsTrackerHolder.instance == null) {
                AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
            }
            AnalyticsTrackerHolder.instance.implementation.trackValue(RtApplication.getInstance(), UserSettings2.getInstance().userLevel.get(), "");
        }
    }

    @Override
    public boolean isRegistrationVisible() {
        return this.config.isEnabled();
    }

    @Override
    public String getString(int countryId) {
        switch (countryId) {
            case 2:
                return "Facebook";
            case 6:
                return "Google";
            case 5:
                return "Docomo";
            default:
                return "";
        }
    }

    @Override
    public boolean isLoading() {
        return !TextUtils.isEmpty("");
    }

    @Override
    public void restoreState(@NonNull Bundle savedInstanceState) {
        googleConnector.loginData = (LoginUserData) savedInstanceState.getSerializable("google_user_extra");
        facebookConnector.meResponse = (FacebookMeResponse) savedInstanceState.getSerializable("facebook_me_response_extra");
        docomoConnector.profile = (DocomoAuthActivity.DocomoProfile) savedInstanceState.getSerializable("docomo_profile_extra");
        docomoConnector.accessToken = savedInstanceState.getString("docomo_access_token_extra");
        docomoConnector.refreshToken = savedInstanceState.getString("docomo_refresh_token_extra");
    }

    @Override
    public void saveState(Bundle bundle) {
        bundle.putSerializable("google_user_extra", googleConnector.loginData);
        bundle.putSerializable("facebook_me_response_extra", facebookConnector.meResponse);
        bundle.putSerializable("docomo_profile_extra", docomoConnector.profile);
        bundle.putString("docomo_access_token_extra", docomoConnector.accessToken);
        bundle.putString("docomo_refresh_token_extra", docomoConnector.refreshToken);
    }

    @Override
    public boolean isLoggedIn() {
        return !LoginPreferences.getInstance().loggedOut.get();
    }

    @Override
    public void setStepEnabled(int provider, boolean enabled) {
        Completable completable = Completable.fromAction(new SsoToggleTask(this, provider, enabled));
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        Completable scheduled = new ScheduledCompletable(completable, scheduler);
        RxJavaPlugins.onAssembly(scheduled).subscribe();
    }

    @Override
    public boolean isPasswordValid() {
        return this.userData != null;
    }
}
