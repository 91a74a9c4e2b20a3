/*
 * Registers a new user through the webservice and, on success, fills the shared UserSettings2
 * store and reports to an optional listener. Callers set request, and optionally listener and
 * avatarPath, before calling register. A successful response stores the user id, uidt, login type
 * and email, adds a device account, emits 4 on intSubject and uploads an existing avatar file;
 * then user data is fetched, and only that fetch's outcome reaches the listener. A failed call
 * maps its response code to a RegistrationStatus.
 */
package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;

import com.dradatro.android.webservice.Webservice;

import java.io.File;

public final class RegistrationHelper {
    public Listener listener;
    public RegisterUserRequest request;
    public String avatarPath;
    Context context;
    /**
     * Shared singleton settings store that receives the registered user's data.
     */
    final UserSettings2 store;

    /**
     * onError2 receives the raw response code together with the status mapped from it.
     */
    public interface Listener {

        void onError2(int i, RegistrationStatus registrationStatus);

        void onSuccess2();
    }

    public RegistrationHelper(Context context) {
        this.store = UserSettings2.getInstance();
        this.context = context;
    }

    public final void register() {
        // Fails fast on a missing request; listener and avatarPath may stay null.
        if (this.request == null) {
            throw new IllegalArgumentException("registerUserRequest must not be null!");
        }
        final RegisterUserRequest request = this.request;
        WebserviceCallback callback = new WebserviceCallback() {

            @Override
            public final void onSuccess(int responseCode, Object responseContent) {
                // A response of any other type leaves the store unchanged and calls no listener
                // method.
                if (responseContent instanceof RegisterUserResponse) {
                    RegisterUserResponse registerUserResponse = (RegisterUserResponse) responseContent;
                    RegistrationHelper.this.store.userId.set(Long.valueOf(registerUserResponse.getUserId().longValue()));
                    RegistrationHelper.this.store.uidt.set(registerUserResponse.getUidt());
                    String accessToken = registerUserResponse.getAccessToken();
                    int loginType;
                    // Login type is 2 when a valid Facebook session exists at this moment,
                    // otherwise 1.
                    if (FacebookSessions.getInstance(RegistrationHelper.this.context).hasValidSession()) {
                        loginType = 2;
                    } else {
                        loginType = 1;
                    }
                    RegistrationHelper.this.store.loginType.set(Integer.valueOf(loginType));
                    RegistrationHelper.this.store.email.set(RegistrationHelper.this.request.getEmail());
                    // A failed device-account add is only recorded; the rest of the success path
                    // still runs.
                    try {
                        DeviceAccountHandler.getInstance(RegistrationHelper.this.context).addDeviceAccount(accessToken);
                    } catch (Exception e) {
                        ApmUtils.recordException("sso_error", e);
                    }
                    RegistrationHelper.this.store.intSubject.onNext(Integer.valueOf(4));
                    final RegistrationHelper registrationHelper = RegistrationHelper.this;
                    // The avatar is optional; a path to a missing file is only logged and nothing
                    // is uploaded.
                    if (registrationHelper.avatarPath != null) {
                        File file = new File(registrationHelper.avatarPath);
                        if (file.exists()) {
                            registrationHelper.store.avatarUrl.set("file:///" + registrationHelper.avatarPath);
                            UserHelper.uploadAvatarPhoto(registrationHelper.context, file);
                        } else {
                            Logger.tag("RegistrationHelper").warn("File with avatar path '" + registrationHelper.avatarPath + "' does not exist");
                        }
                    }
                    // Success is reported only if this fetch succeeds; a failed fetch is reported
                    // as SERVER_ERROR with the registration's own code, e.g. onError2(200,
                    // SERVER_ERROR) if registration answered 200.
                    new UserHelper().fetchUserData(registrationHelper.context, new UserHelper.UserDataListener() {
                        @Override
                        public final void onResult(boolean success) {
                            if (success && registrationHelper.listener != null) {
                                registrationHelper.listener.onSuccess2();
                            } else if (registrationHelper.listener != null) {
                                registrationHelper.listener.onError2(responseCode, RegistrationStatus.SERVER_ERROR);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int responseCode, Exception exception, String responseData) {
                if (RegistrationHelper.this.listener != null) {
                    RegistrationStatus registrationStatus;
                    // 460 gives USER_ALREADY_EXISTS, -500 gives NO_INTERNET, anything else, such
                    // as 500, gives SERVER_ERROR; with no listener the error is dropped.
                    switch (responseCode) {
                        case 460:
                            registrationStatus = RegistrationStatus.USER_ALREADY_EXISTS;
                            break;
                        case -500:
                            registrationStatus = RegistrationStatus.NO_INTERNET;
                            break;
                        default:
                            registrationStatus = RegistrationStatus.SERVER_ERROR;
                            break;
                    }
                    RegistrationHelper.this.listener.onError2(responseCode, registrationStatus);
                }
            }
        };
        Webservice.registerUser(request == null ? null : new RegisterUserRequestProvider(request), callback);
    }
}
