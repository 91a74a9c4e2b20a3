/*
 * Drives the email login screen in two modes, plain login and password reset, switched by the
 * pendingReset flag. login validates the input, checks connectivity and starts either a login or a
 * password reset request. Every outcome, including a local no-connection result, arrives as an
 * EmailLoginResult on interactor.loginSubject, which the constructor subscribes to and renders on
 * the main thread. onForgotPasswordClicked enters reset mode, while onBackPressed and any reset
 * result leave it. onDestroy must be called so the subscription stops reaching the view.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradatro.android.login.email.EmailLoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import com.dradatro.android.webservice.Webservice;

import org.greenrobot.eventbus.EventBus;

public final class EmailLoginPresenter extends EmailLoginContract.EmailLoginPresenter {
    /**
     * Owns the loginSubject subscription made in the constructor; onDestroy clears it.
     */
    CompositeDisposable subscriptions;
    private final LoginStateHolder interactor;

    /**
     * True while the screen is in password-reset mode: login then needs only an email and sends a
     * reset request instead of logging in.
     */
    private boolean pendingReset;

    public EmailLoginPresenter(final LoginStateHolder interactor) {
        this.interactor = interactor;
        this.subscriptions = new CompositeDisposable();

        // Results are observed on the main thread because every branch below calls the view.
        this.subscriptions.add(interactor.loginSubject.hide()
                .subscribeOn(BackgroundScheduler.get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    switch (result.outcome) {
                        // Also reached without any request being sent, when login finds no active
                        // or connecting network.
                        case NO_INTERNET:
                            getView().showSignup();
                            getView().showErrors(R.string.login_error_no_connection_title,
                                    R.string.login_error_no_connection_message);
                            break;
                        case LOGIN_FAILED_INVALID_CREDENTIALS: {
                            getView().showSignup();
                            getView().showErrors(R.string.email_login_error_login_failed_title,
                                    R.string.email_login_error_login_failed_message);

                            LoginConfigHolder config = LoginConfigHolder.INSTANCE;
                            break;
                        }
                        case LOGIN_FAILED_SYSTEM_ERROR:
                            getView().showSignup();
                            getView().showErrors(R.string.login_error_dradatro_server_generic_title,
                                    R.string.login_error_dradatro_server_generic_message);
                            break;
                        case LOGIN_SUCCESS: {
                            LoginConfigHolder config = LoginConfigHolder.INSTANCE;
                            getView().openForgotPassword();
                            getView().resetForm();
                            break;
                        }
                        // No break: reset success and failure both continue below, show the same
                        // confirmation title and leave reset mode.
                        case RESET_PASSWORD_SUCCESS: {
                            LoginConfigHolder config = LoginConfigHolder.INSTANCE;
                        }
                        // falls through
                        case RESET_PASSWORD_FAILURE:
                            getView().showSignup();
                            getView().setTitle(R.string.forgot_password_confirmation_message);
                            // Leaving reset mode here makes the next login call a normal email and
                            // password login again.
                            pendingReset = false;
                            getView().showProgress();
                            break;
                    }
                }));
    }

    @Override
    public final void onDestroy() {
        this.subscriptions.clear();
    }

    public final void login(String email, String password) {
        boolean validEmail = ProfileValueUtils.isPresent((CharSequence) email);
        // The password counts as valid when it is non-null and non-empty; no format or length rule
        // is applied.
        boolean validPassword = (password != null && password.length() > 0) ? true : false;
        // finish is called on the view before any validation, on every path including invalid
        // input.
        getView().finish();
        if (pendingReset) {
            LoginConfigHolder config = LoginConfigHolder.INSTANCE;
            if (validEmail) {
                getView().showFooter();
                getView().hideKeyboard();
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) interactor.application.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                // Missing network info, or a network that is neither connected nor connecting,
                // ends here with a NO_INTERNET result pushed through the same subject the
                // constructor renders.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                    interactor.loginSubject.onNext(new EmailLoginResult(EmailLoginResult.Outcome.NO_INTERNET));
                    return;
                }
                // The reset response is handled by ResetPasswordCallback, which is given the
                // interactor that holds loginSubject.
                Webservice.requestPasswordReset(new ResetPasswordRequestProvider(email),
                        new ResetPasswordCallback(interactor));
            } else {
                validateEmail(email);
            }
        } else {
            LoginConfigHolder config = LoginConfigHolder.INSTANCE;
            if (validEmail && validPassword) {
                getView().showFooter();
                getView().hideKeyboard();

                NetworkInfo activeNetworkInfo = ((ConnectivityManager) interactor.application.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                    interactor.loginSubject.onNext(new EmailLoginResult(EmailLoginResult.Outcome.NO_INTERNET));
                    return;
                }
                // Any existing Facebook session is logged out before the email login request is
                // sent.
                FacebookSessions.getInstance(interactor.application).logout();
                EmailLoginListener callback = new EmailLoginListener(interactor, Webservice.LoginV2Provider.Dradatro,
                        interactor.application, email);
                // The email provider goes in the first slot with null in the second;
                // FacebookConnector's token login uses the reverse arrangement.
                Webservice.loginUser(new LoginUserRequestProvider(email, password), null, callback);
            } else {
                // With both fields invalid only the email is reported; the password error appears
                // only once the email is valid.
                if (!validEmail) {
                    validateEmail(email);
                } else if (!validPassword) {
                    getView().showErrors(R.string.email_login_error_login_failed_title,
                            R.string.email_login_error_login_failed_message);
                }

                if (password == null || password.isEmpty()) {
                    config = LoginConfigHolder.INSTANCE;
                }
            }
        }
    }

    public final void onForgotPasswordClicked() {
        pendingReset = true;
        // The tracker singleton is created lazily; the forgot_password event is posted on the
        // default EventBus only when the tracker has an implementation set.
        if (AnalyticsTrackerHolder.instance == null) {
            AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
        }
        if (AnalyticsTrackerHolder.instance.implementation != null) {
            EventBus.getDefault().post(new AdditionalDataEvent("forgot_password"));
            LoginConfigHolder config = LoginConfigHolder.INSTANCE;
        }
        // Reset mode stays on after this until back is pressed or a reset result arrives.
        getView().clearFields();
    }

    public final void onLoginScreenShown() {
        // The login button is not shown while in reset mode.
        if (!pendingReset) {
            getView().showLoginButton();
        }
    }

    public final boolean onBackPressed() {
        // In reset mode, back returns to login mode and reports the press as handled; otherwise
        // false lets the caller handle it.
        if (pendingReset) {
            getView().showProgress();
            pendingReset = false;
            return true;
        }
        return false;
    }

    /**
     * Called only when the email failed validation; its visible effect is showing the password
     * field.
     */
    private final void validateEmail(String email) {
        getView().showPasswordField();
        if (email == null || email.isEmpty()) {
            LoginConfigHolder config = LoginConfigHolder.INSTANCE;
        } else {
            LoginConfigHolder config = LoginConfigHolder.INSTANCE;
        }
    }
}
