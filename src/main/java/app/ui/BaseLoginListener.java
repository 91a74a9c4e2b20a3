/*
 * Turns a login webservice result into stored user settings, a global access token and a device
 * account, then hands control to subclass hooks. onSuccess maps the provider to a numeric login
 * type and handles either a LoginV2Response or an older LoginUserResponse. When no access token
 * came back, it calls onError with status 500. onError picks title and message string resources
 * from the status and the provider, and passes them to showErrorDialog, which subclasses supply
 * along with the response and registration-state hooks.
 */
package app.ui;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.v2.LoginV2Response;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.dradatro.android.webservice.Webservice;

public abstract class BaseLoginListener implements WebserviceCallback {

    /**
     * Decides both the stored login type and which error texts are shown; the constructor rejects
     * null.
     */
    private final Webservice.LoginV2Provider loginProvider;
    private final Context context;


    public BaseLoginListener(Webservice.LoginV2Provider loginProvider, Context context) {
        super();

        if (loginProvider == null) {
            throw new IllegalArgumentException("loginProvider must not be null!");
        }

        // A null context is allowed; it only stops onSuccess from adding the device account.
        if (context == null) {
            AppLog.forTag("SSO LV2NL").warn("context is NULL. Device account won't be added. This is okay only if user is already logged in.");
        }

        this.loginProvider = loginProvider;
        this.context = context;
    }

    @Override
    public void onSuccess(int status, Object response) {

        String accessToken = null;
        boolean registrationFlagsEnabled = false;
        UserSettings2 userSettings = UserSettings2.getInstance();
        // login type ids stored in the user settings
        int loginType = -1;
        switch (loginProvider) {
            case Dradatro:
                loginType = 1;
                break;
            case Facebook:
                loginType = 2;
                break;
            case GooglePlus:
                loginType = 3;
                break;
            case Docomo:
                loginType = 5;
                // Only this provider also sets the connected flag in user settings.
                userSettings.docomoConnectedSubject.onNext(true);
                break;
            case Google:
                loginType = 6;
                break;
        }
        userSettings.loginTypeSubject.onNext(loginType);

        if (response instanceof LoginV2Response) {
            AppLog.forTag("SSO LV2NL").info("response instanceof LoginV2Response");

            LoginV2Response loginV2Response = (LoginV2Response) response;
            // Registered is a nullable Boolean, so null counts as not fully registered; the null
            // check also keeps unboxing from throwing.
            registrationFlagsEnabled = (loginV2Response.getMe().getRegistered() != null && loginV2Response.getMe().getRegistered());

            accessToken = loginV2Response.getAccessToken();
            // The global token is replaced only when the response carries a non-empty one, so an
            // empty token leaves any earlier token in place.
            if (!TextUtils.isEmpty(loginV2Response.getAccessToken()))
                Webservice.setAccessToken(loginV2Response.getAccessToken());

            onLoginV2Response(loginV2Response);
        } else if (response instanceof LoginUserResponse) {
            AppLog.forTag("SSO LV2NL").info("response instanceof LoginUserResponse");

            LoginUserResponse loginUserResponse = (LoginUserResponse) response;
            long userId = loginUserResponse.getUserId();
            accessToken = loginUserResponse.getAccessToken();
            userSettings.userIdSubject.onNext(userId);
            userSettings.lastLoginTimeSubject.onNext(System.currentTimeMillis());

            userSettings.uidtSubject.onNext(loginUserResponse.getUidt());

            if (!TextUtils.isEmpty(loginUserResponse.getAccessToken()))
                Webservice.setAccessToken(loginUserResponse.getAccessToken());

            onLoginV2Response(null);
            userSettings.clearChangeFlags();
        }

        // Device account failures are reported and swallowed so they do not stop the rest of the
        // success path.
        if (context != null && !TextUtils.isEmpty(accessToken)) {
            try {
                DeviceAccountHandler.getInstance(context).addDeviceAccount(accessToken);
            } catch (Exception ex) {
                ApmUtils.trackError("sso_error", ex);
            }
        }

        // A response of any other type, or one without a token, ends here as a generic 500 error,
        // so onRegistrationState only runs when a token was received.
        if (TextUtils.isEmpty(accessToken)) { // potentially, accessToken is null
            onError(500, null, null);
        } else {
            onRegistrationState(registrationFlagsEnabled);
        }
    }

    @Override
    public void onError(int status, Exception ex, String response) {
        // An empty response object is the default; for a 403 with a body it is replaced by the
        // parsed body, and invalid JSON only logs a warning.
        LoginV2Response loginV2response = new LoginV2Response();

        if (response != null && status == 403) {
            Gson gson = new Gson();
            try {
                loginV2response = GsonInstrumentation.fromJson(gson, response, LoginV2Response.class);
            } catch (JsonParseException e) {
                AppLog.forTag("SSO LV2NL").warn("403 response body is not valid JSON.");
            }
        }

        @StringRes int messageTitleRes;
        @StringRes int messageBodyRes;
        // Example: status 403 with provider Google picks the conflicting-user texts, while status
        // 500 with provider Dradatro falls to the outer default and then the inner default, giving
        // the no-connection title with the generic server message.
        switch(status) {
            // 401 and -500 share the no-connection texts whatever the provider.
            case 401:
            case -500:
                messageTitleRes = R.string.login_error_no_connection_title;
                messageBodyRes = R.string.login_error_no_connection_message;
                break;
            case 402:
                messageTitleRes = R.string.login_error_dradatro_server_generic_title;
                messageBodyRes = R.string.email_login_error_login_failed_message;
                break;
            case 403:
                switch(loginProvider) {
                    case Google:
                    case GooglePlus:
                        messageTitleRes = R.string.login_error_third_party_conflicting_user_title;
                        messageBodyRes = R.string.login_error_third_party_conflicting_user_message;
                        break;
                    case Dradatro:
                        messageTitleRes = R.string.login_error_dradatro_server_generic_title;
                        messageBodyRes = R.string.registration_error_user_already_exists;
                        break;
                    case Docomo:
                        messageTitleRes = R.string.docomo_connect_error_user_already_connected_title;
                        messageBodyRes = R.string.docomo_connect_error_user_already_connected_message;
                        break;
                    default:
                        messageTitleRes = R.string.login_error_third_party_conflicting_user_title;
                        messageBodyRes = R.string.login_error_third_party_conflicting_user_message;
                        break;
                }
                break;
            default:
                switch(loginProvider) {
                    case Google:
                    case GooglePlus:
                        messageTitleRes = R.string.login_error_dradatro_server_generic_title;
                        messageBodyRes = R.string.login_error_dradatro_server_generic_message;
                        break;
                    case Docomo:
                        messageTitleRes = R.string.docomo_connect_error_dradatro_unreachable_title;
                        messageBodyRes = R.string.docomo_connect_error_dradatro_unreachable_message;
                        break;
                    default: {
                        messageTitleRes = R.string.login_error_no_connection_title;
                        messageBodyRes = R.string.login_error_dradatro_server_generic_message;
                        break;
                    }
                }
        }

        // Every branch sets both resources, so the dialog always gets a title and a message; the
        // raw status is passed along too.
        showErrorDialog(messageTitleRes, messageBodyRes, status);
    }

    public abstract void showErrorDialog(int title, int message, int status);

    /**
     * Receives the V2 response on success, or null after an older LoginUserResponse.
     */
    public abstract void onLoginV2Response(LoginV2Response loginV2response);

    /**
     * Receives the registered flag, false when absent, and is only called when an access token was
     * received.
     */
    public abstract void onRegistrationState(boolean isFullyRegistered);
}
