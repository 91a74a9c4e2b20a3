/*
 * Drives the login view from two model streams and the startup check chain. The constructor
 * subscribes to the model's SSO result stream and to its login-event stream, subscribing on io and
 * observing on the main thread, and keeps both in one CompositeDisposable. Login success from
 * either stream goes through completeLogin. That path ends in subscribeHideEvents, which starts
 * the LoginCheckChain; when the chain emits true, the presenter resumes the model and opens the
 * register screen. A terms-of-service request is held in pendingTermsAcceptance until onSsoResult
 * settles it.
 */
package app.ui;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import com.dradatro.android.common.ui.activities.DocomoAuthActivity;

import android.app.Activity;
import android.support.annotation.VisibleForTesting;

import com.dradatro.android.login.LoginContract;
import com.dradatro.android.login.registration.RegistrationData;

public final class LoginPresenter extends LoginContract.ViewAction {
    /**
     * Holds the provider code from NEED_TO_ACCEPT_TERMS_OF_SERVICE, or null when nothing is
     * pending. onSsoResult(true) consumes it and clears it.
     */
    IntWrapper pendingTermsAcceptance;

    private CompositeDisposable subscriptions;

    final LoginContract.Presenter model;

    private final LoginCheckChain startupChecks;

    public LoginPresenter(LoginContract.Presenter model, LoginCheckChain startupChecks) {
        this.model = model;
        this.startupChecks = startupChecks;
        this.subscriptions = new CompositeDisposable();

        // SSO_MULTI_USER finishes the screen and then shows progress. LOGIN_SUCCESS completes the
        // login and then tracks the user level through model.onPause. NO_SSO_POSSIBLE only
        // finishes the screen, and any other result is ignored.
        subscriptions.add(model.getResultObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            switch (result) {
                case SSO_MULTI_USER:
                    view.finishScreen();
                    view.showProgress();
                    return;
                case LOGIN_SUCCESS:
                    LoginPresenter.this.completeLogin();
                    model.onPause();
                    return;
                case NO_SSO_POSSIBLE:
                    view.finishScreen();
                    return;
                default:
            }
        }));

        subscriptions.add(model.getLoginObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> LoginPresenter.this.handleLoginEvent(event)));
    }

    public final void startDradatroLogin(Activity activity) {
        getView().showError();
        model.detach(activity);
    }

    public final void resetLoginView() {
        getView().showError();
        getView().showWelcome();
    }

    public final void showLoginForm() {
        getView().showSocialLogin();
    }

    public final void onDradatroLoginRequested() {
        view.hideProgress();
        model.onDestroy();
    }

    public final void continueLogin() {
        // isLoginInProgress is the model's inverse of the loginInProgress setting, so while that
        // setting is off, the form is re-enabled and nothing else happens.
        if (model.isLoginInProgress()) {
            getView().setFormEnabled(true);
            return;
        }
        model.onResume();
        view.showRegisterScreen();
    }

    public final void onSsoResult(boolean remember) {
        // With false, the screen just closes. With true, the setting is stored, and then a pending
        // terms acceptance enables that provider's step, or, with none pending, the register
        // screen opens.
        if (remember) {
            model.setRemember(remember);
            if (this.pendingTermsAcceptance == null) {
                model.onResume();
                view.showRegisterScreen();
                return;
            }
            model.setStepEnabled(this.pendingTermsAcceptance.value, true);
            // Cleared after use so that a later call opens the register screen instead of enabling
            // the same step again.
            this.pendingTermsAcceptance = null;
            return;
        }
        getView().finishScreen();
    }

    public final void onLoginStarted() {
        model.logout();
        getView().showLoggedIn();
    }

    public final void onGoogleError(String error) {
        model.setEmail(error);
        getView().finishScreen();
        showProviderError(6);
    }

    @Override
    public final void attachView(LoginContract.View mvpView) {
        super.attachView(mvpView);
        // The model's icon resource is used as the key both to show a field error and to remove an
        // action.
        if (this.model.isLoading()) {
            mvpView.showFieldError(this.model.getEmail(), this.model.getIconRes());
        } else {
            mvpView.removeActionByKey(this.model.getIconRes());
        }
    }

    public final void onNoConnection() {
        view.finishScreen();
        view.showFeedback(R.string.login_error_no_connection_title, R.string.login_error_no_connection_message);
    }

    public final void bindLoginView() {
        // Pushes each model flag to its view setter and shows sign-up while not logged out. It
        // ends with model.logout, which posts the "login" EventBus event on every bind.
        getView().showStyledMessage(com.dradatro.android.butttrainer.lite.R.drawable.img_customization_logo,
                this.model.getBackgroundColorRes(), this.model.getFractionRes(), -1, -1);
        getView().setProgressVisible(this.model.isRegistrationVisible());
        getView().setLoginEnabled(this.model.isEmailValid());
        getView().setRefreshing(this.model.isSocialAvailable());
        getView().setLoading(this.model.hasPendingLogin());
        if (this.model.isLoggedIn()) {
            getView().showSignUp();
        }
        this.model.logout();
    }

    public final void onDocomoConnect(DocomoAuthActivity.DocomoProfile profile, String accessToken, String refreshToken) {
        view.showError();
        model.loginWith(profile, accessToken, refreshToken);
    }

    public final void onDocomoError(int step) {
        model.setStep(step);
        view.finishScreen();
        showProviderError(5);
    }

    public final void hideProgress() {
        view.finishScreen();
    }

    public final void onUserCancelled() {
        handleLoginEvent(new LoginEvent(LoginEvent.Type2.USER_CANCELLED));
    }

    @VisibleForTesting
    public final void subscribeHideEvents() {
        // loginReady is a BehaviorSubject, so this subscription still receives a value emitted
        // before it subscribed, and hide keeps the subject itself out of reach. A true value
        // resumes the model and opens the register screen; false shows the generic server error.
        subscriptions.add(startupChecks.loginReady.hide().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
            if (success) {
                model.onResume();
                view.showRegisterScreen();
                return;
            }
            view.showFeedback(R.string.login_error_dradatro_server_generic_title,
                    R.string.login_error_dradatro_server_generic_message);
        }));
        // Each call advances the chain by one check, and once the queue is empty, checkNext emits
        // true at once.
        startupChecks.checkNext();
    }

    @Override
    public void detachView() {
        // clear, unlike dispose, leaves the composite usable, so later subscribeHideEvents calls
        // can still add to it.
        this.subscriptions.clear();
    }

    /**
     * The screen went away; calls to the view are kept until a view attaches again.
     */
    public final void release() {
        this.viewProxy.view = null;
    }

    /**
     * Called when the presenter is dropped for good.
     */
    @Override
    public final void initialize() {
        // Drops all subscriptions first so that no stream reaches the view, and then lets the
        // model post its onDestroy event.
        detachView();
        model.onDestroy();
    }

    public final void onRegistrationStarted() {
        getView().showError();
        UserSettings2.getInstance().intSubject.onNext(4);
        getView().showLoginScreen();
    }

    public final void onRegistrationData(RegistrationData registrationData) {
        getView().showError();
        model.onRegistrationData(registrationData);
    }

    public final void onLoginResult(CredentialResult result) {
        this.view.showAlert(result.password, result.token);
    }

    final void completeLogin() {
        UserSettings2.getInstance().intSubject.onNext(0);
        // With user data, onStart uploads it, and the PRESET_USERDATA_UPDATED event that follows
        // calls subscribeHideEvents, so both branches end in the startup checks.
        if (model.isPasswordValid()) {
            model.onStart();
            return;
        }
        subscribeHideEvents();
    }

    private void handleLoginEvent(LoginEvent event) {
        // For most event types, event.code carries a provider code, which picks the connector for
        // setStepEnabled or the name for error messages. USER_NOT_EXISTS enables the step and
        // USER_EXISTS disables it.
        switch (event.type) {
            case USER_NOT_EXISTS:
                model.setStepEnabled(event.code, true);
                return;
            case NO_INTERNET:
                this.view.finishScreen();
                this.view.showFeedback(R.string.login_error_no_connection_title, R.string.login_error_no_connection_message);
                return;
            case REGISTRATION_SUCCESS:
                openProviderPage(event.message, event.code);
                UserSettings2.getInstance().intSubject.onNext(4);
                getView().showLoginScreen();
                return;
            case USER_EXISTS:
                model.setStepEnabled(event.code, false);
                return;
            case REGISTRATION_FAILED:
                this.view.finishScreen();
                this.view.showFeedback(R.string.registration_error_dradatro_server_generic_title, R.string.login_error_dradatro_server_generic_message);
                return;
            case USER_CANCELLED:
                getView().finishScreen();
                return;
            case LOGIN_ERROR_CONFLICTING_USER:
                this.view.finishScreen();
                showConflictingUser(event.code, event.message);
                return;
            case NEED_TO_ACCEPT_TERMS_OF_SERVICE:
                // Only the latest code is kept. Null means nothing is pending, so any int code, 0
                // included, still counts as pending.
                this.pendingTermsAcceptance = new IntWrapper(event.code);
                this.view.setFormEnabled(true);
                return;
            case LOGIN_FAILED:
                this.view.finishScreen();
                showProviderError(event.code);
                return;
            case LOGIN_ERROR_PROVIDER_CONNECTION:
                this.view.finishScreen();
                showProviderError(event.code);
                return;
            case CHECK_USER_EXISTS_FAILED:
                this.view.finishScreen();
                showProviderError(event.code);
                return;
            case LOGIN_ERROR_UNAUTHORIZED:
                this.view.finishScreen();
                showProviderError(event.code);
                return;
            case REGISTRATION_MISSING_USER_DATA:
                this.view.finishScreen();
                RegistrationData data = event.registrationData;
                // Without registration data, the screen is only finished.
                if (data != null) {
                    getView().showRegistration(data);
                    return;
                }
                return;
            case LOGIN_ERROR_PROVIDER_AUTH:
                // Provider authorization errors carry an intent that the view starts directly,
                // without finishing the screen.
                getView().startActivity(event.intent);
                return;
            case LOGIN_SUCCESS:
                completeLogin();
                return;
            case PRESET_USERDATA_UPDATED:
                subscribeHideEvents();
                return;
            default:
        }
    }

    private void showConflictingUser(int providerId, String userId) {
        // Docomo (5) gets its own message naming only the user; every other provider gets the
        // generic text with the user and the name from getString.
        if (providerId == 5) {
            getView().showFormattedMessage(R.string.docomo_connect_error_user_already_connected_title,
                    R.string.docomo_connect_error_user_already_connected_message, userId);
            return;
        }
        getView().showFormattedMessage(R.string.login_error_third_party_conflicting_user_title,
                R.string.login_error_third_party_conflicting_user_message, userId, model.getString(providerId));
    }

    private void showProviderError(int provider) {
        String name = model.getString(provider);
        // Provider 1 uses the app-server messages without a name. Any other code formats the
        // generic text with getString's name; for example, 6 gives "Google" and an unknown code
        // gives an empty name.
        if (provider == 1) {
            this.view.showFeedback(R.string.login_error_dradatro_server_generic_title,
                    R.string.login_error_dradatro_server_generic_message);
            return;
        }
        this.view.showFormattedMessage(R.string.login_error_third_party_server_generic_title,
                R.string.login_error_third_party_server_generic_message, name);
    }

    private void openProviderPage(String url, int provider) {
        // Acts only while logged in and for a non-empty url, which must not be null. The domain is
        // picked by provider code 2, 5 or 6, and any other code passes a null domain.
        if (!model.isLoggedIn()) {
            return;
        }
        if (url.length() > 0) {
            String urlDomain = null;
            switch (provider) {
                case 2:
                    urlDomain = "https://www.facebook.com";
                    break;
                case 5:
                    urlDomain = "https://www.nttdocomo.co.jp";
                    break;
                case 6:
                    urlDomain = "https://accounts.google.com";
                    break;
            }
            getView().showCredentials(url, urlDomain);
        }
    }
}
