/*
 * Holds the state shared by login and signup presenters: context, result observer, user data and
 * an int mode. It turns outcomes into LoginEvents sent to that observer. Subclasses check
 * isNetworkAvailable, which already emits NO_INTERNET when offline, and then report through
 * handleLoginSuccess, handleError or handleTermsNotAccepted. Each event and tracking call carries
 * the mode value.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;

import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.login.registration.RegistrationData;

/**
 * Basic login presenter with common functionality for login and signup.
 */

public abstract class BaseLoginPresenter {
    protected final Context context;
    /**
     * This field is not final, unlike the other state, so it can be reassigned after construction.
     */
    protected EventObserver<LoginEvent> resultObserver;
    protected final UserData userData;
    /**
     * The mode is copied into the code field of every event emitted here and passed to each
     * LoginTracker call.
     */
    protected int mode;

    public BaseLoginPresenter(Context context, EventObserver<LoginEvent> resultObserver, UserData userData,
                              int mode) {
        this.context = context;
        this.resultObserver = resultObserver;
        this.userData = userData;
        this.mode = mode;
    }

    /**
     * Both branches only read the LoginConfigHolder singleton. Accepting when the terms are
     * already stored as accepted does nothing at all.
     */
    public void onTermsChanged(boolean accepted) {
        if (accepted) {
            UserSettings2 settings = UserSettings2.getInstance();
            if (!settings.termsAccepted.get()) {
                // Reading INSTANCE forces LoginConfigHolder's class initialization. No state is
                // changed here.
                LoginConfigHolder configHolder = LoginConfigHolder.INSTANCE;
                return;
            }
        } else {
            LoginConfigHolder configHolder = LoginConfigHolder.INSTANCE;
        }
    }

    /**
     * This is a no-op hook that subclasses may override.
     */
    public void handleRegistrationData(RegistrationData registrationData) {
        // do nothing
    }

    /**
     * Checks, if network is available.
     *
     * @param context The context to access {@link ConnectivityManager}
     * @return True, if network is available.
     */
    protected final boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network. A connection that is still being
        // set up counts as available.
        boolean networkAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (!networkAvailable) {
            // The observer is notified here as a side effect, so callers that get false need not
            // emit NO_INTERNET themselves.
            resultObserver.onNext(new LoginEvent(LoginEvent.Type2.NO_INTERNET));
        }
        return networkAvailable;
    }

    /**
     * Reports authentication errors and notifies the result observer.
     *
     * @param errorCode The error-code from the api-response.
     */
    protected final void handleError(int errorCode, String accounts) {
        // Tracking runs before the switch, so every error code is recorded, including those that
        // fall to default.
        LoginTracker.trackLoginErrorProvider(errorCode, mode);
        switch (errorCode) {
            // 401 maps to LOGIN_ERROR_UNAUTHORIZED, 403 maps to LOGIN_ERROR_CONFLICTING_USER with
            // the accounts string, and any other code, for example 500, maps to LOGIN_FAILED.
            case HttpURLConnection.HTTP_UNAUTHORIZED: {
                resultObserver.onNext(new LoginEvent(LoginEvent.Type2.LOGIN_ERROR_UNAUTHORIZED, mode));
                break;
            }
            case HttpURLConnection.HTTP_FORBIDDEN: {
                // The shared holder is created on first use, before its implementation is called.
                if (AnalyticsTrackerHolder.instance == null) {
                    AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
                }
                AnalyticsTrackerHolder.instance.implementation.setUserLevel(RtApplication.getInstance(), mode);
                // The accounts string ends up in the event's message field through the
                // three-argument constructor.
                resultObserver.onNext(
                        new LoginEvent(LoginEvent.Type2.LOGIN_ERROR_CONFLICTING_USER, mode, accounts));
                break;
            }

            default: {
                resultObserver.onNext(new LoginEvent(LoginEvent.Type2.LOGIN_FAILED, mode));
            }
        }
    }

    protected final void handleLoginSuccess(boolean isRegistration) {
        // tracking
        LoginTracker.trackAuthResult(mode, isRegistration);
        if (isRegistration) {
            // A registration event carries the stored user email in its message. A login event
            // carries only the mode.
            resultObserver.onNext(
                    new LoginEvent(LoginEvent.Type2.REGISTRATION_SUCCESS, mode, UserSettings2.getInstance().userEmail.get()));
        } else {
            resultObserver.onNext(new LoginEvent(LoginEvent.Type2.LOGIN_SUCCESS, mode));
        }
        // Like onTermsChanged, this only reads the singleton, which ensures its class is
        // initialized after the success event.
        LoginConfigHolder configHolder = LoginConfigHolder.INSTANCE;
    }

    protected final void handleTermsNotAccepted() {
        // The event carries only its type and the mode.
        resultObserver.onNext(new LoginEvent(LoginEvent.Type2.NEED_TO_ACCEPT_TERMS_OF_SERVICE, mode));
    }
}
