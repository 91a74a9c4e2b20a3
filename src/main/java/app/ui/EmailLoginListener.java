/*
 * Turns the callbacks of an email login into entries in user settings and EmailLoginResult values
 * pushed to the holder's loginSubject. A login response saves the email, a registration-state
 * callback reports success, and an error dialog request becomes a failure result.
 */
package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.dradatro.android.webservice.Webservice;

final class EmailLoginListener extends BaseLoginListener {
    final LoginStateHolder holder;
    final String email;

    EmailLoginListener(LoginStateHolder loginStateHolder, Webservice.LoginV2Provider loginV2Provider, Context context, String email) {
        super(loginV2Provider, context);
        this.holder = loginStateHolder;
        this.email = email;
    }

    @Override
    public final void onLoginV2Response(LoginV2Response loginV2Response) {
        // Stores the email given at construction, not one taken from the response, so the settings
        // hold what the user typed.
        UserSettings2.getInstance().email.set(this.email);
    }

    @Override
    public final void onRegistrationState(boolean isFullyRegistered) {
        LoginStateHolder loginStateHolder = this.holder;
        int loginProvider = UserSettings2.getInstance().loginProvider.get().intValue();
        // Creates the registry singleton on demand so the listener check below never reads a null
        // instance.
        if (LoginCallbackRegistry.instance == null) {
            LoginCallbackRegistry.instance = new LoginCallbackRegistry();
        }
        if (LoginCallbackRegistry.instance.listener != null) {
            if (LoginCallbackRegistry.instance == null) {
                LoginCallbackRegistry.instance = new LoginCallbackRegistry();
            }
            // Passes the holder's application and the stored login provider value to the
            // registered listener, and is skipped when no listener is set.
            LoginCallbackRegistry.instance.listener.onUserLoggedIn(loginStateHolder.application, loginProvider, null);
        }
        LoginTracker.trackAuthResult(1, false);
        // Success is emitted whatever isFullyRegistered says, because that flag is never read.
        this.holder.loginSubject.onNext(new EmailLoginResult(EmailLoginResult.Outcome.LOGIN_SUCCESS));
    }

    @Override
    public final void showErrorDialog(int title, int message, int status) {
        LoginTracker.trackLoginErrorProvider(status, 1);
        // Only status 402 counts as bad credentials, and any other status, for example 500, gives
        // LOGIN_FAILED_SYSTEM_ERROR.
        this.holder.loginSubject.onNext(new EmailLoginResult(status == 402 ? EmailLoginResult.Outcome.LOGIN_FAILED_INVALID_CREDENTIALS : EmailLoginResult.Outcome.LOGIN_FAILED_SYSTEM_ERROR));
    }
}
