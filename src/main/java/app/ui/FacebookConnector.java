/*
 * Runs Facebook sign-in and sign-up. startFacebookLogin authorizes the app, the login listener
 * then fetches the user's profile, and the profile handler stores it in meResponse and asks the
 * server, through LoginUserExistCallback, whether that Facebook id already has an account.
 * onTermsChanged then either registers the stored profile or logs in with the Facebook token.
 * Registration fills a UserData from the profile, tries to load the profile picture, and then
 * either registers through RegistrationHelper or, when email, birthday or gender are missing,
 * emits the partial data. All outcomes are reported as LoginEvents on resultObserver.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.dradatro.android.common.facebook.FacebookApp;
import com.dradatro.android.interfaces.FacebookLoginListener;
import com.dradatro.android.interfaces.FacebookMeResponse;
import com.dradatro.android.login.registration.RegistrationData;
import com.dradatro.android.webservice.Webservice;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class FacebookConnector extends BaseLoginPresenter {

    /**
     * The last fetched or assembled profile, shared by the listeners, onTermsChanged,
     * handleRegistrationData and the registration error handler; null until one of them sets it.
     */
    public FacebookMeResponse meResponse;

    public FacebookConnector(Context context, EventObserver<LoginEvent> resultController, UserData userData) {
        // The value 2 is passed unchanged to the base class; the same value appears in this
        // class's conflicting-user event and RegistrationData.
        super(context, resultController, userData, 2);
    }

    public final void startFacebookLogin(Activity activity) {
        FacebookApp app;
        // Without a network nothing happens and no event is emitted.
        if (isNetworkAvailable(activity)) {
            app = FacebookSessions.getInstance(this.context);
            app.authorize(activity, this.loginListener);
        }
    }

    private final FacebookLoginListener loginListener = new FacebookLoginListener() {
        @Override
        public final void onLoginSucceeded(String token, long userId) {
            FacebookApp app = FacebookSessions.getInstance(context);
            app.requestMe(meResponseListener);
        }

        @Override
        public final void onLoginFailed(boolean cancelled, Exception cause) {
            // A cancelled dialog is reported as USER_CANCELLED without analytics; any other
            // failure first records a failed metric and the exception.
            if (cancelled) {
                resultObserver.onNext(new LoginEvent(LoginEvent.Type2.USER_CANCELLED));
            } else {
                ApmUtils.recordMetric("facebook_connect", "User", false);
                ApmUtils.recordException("user_facebook_connect_error", cause);
                resultObserver.onNext(new LoginEvent(LoginEvent.Type2.LOGIN_ERROR_PROVIDER_CONNECTION));
            }
        }
    };

    final FacebookApp.MeResponseListener meResponseListener = new FacebookApp.MeResponseListener() {
        @Override
        public final void onSuccess(FacebookMeResponse response) {
            AnalyticsParam[] params;
            // These checks only record why an email is unusable (null, empty or not matching the
            // pattern); the flow continues in every case, and registration later treats a null or
            // empty email as missing data.
            String email = response.getEmail();
            if (email == null) {
                params = new AnalyticsParam[]{new AnalyticsParam("rt_login_fb_email_invalid_reason", "null")};
                ApmUtils.recordEvent("login_facebook_email_invalid", params);
            } else if (email.equals("")) {
                params = new AnalyticsParam[]{new AnalyticsParam("rt_login_fb_email_invalid_reason", "empty")};
                ApmUtils.recordEvent("login_facebook_email_invalid", params);
            } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                params = new AnalyticsParam[]{new AnalyticsParam("rt_login_fb_email_invalid_reason", "invalid")};
                ApmUtils.recordEvent("login_facebook_email_invalid", params);
            }

            ApmUtils.recordMetric("facebook_connect", "User", true);
            meResponse = response;

            long id = response.getId();
            // The existence check uses only the Facebook id; its outcome reaches this connector
            // through LoginUserExistCallback.
            Webservice.checkUserExists(new CheckUserExistRequestProvider(null, id), new LoginUserExistCallback(FacebookConnector.this));
        }

        @Override
        public final void onError(int code) {
            AnalyticsParam[] params = new AnalyticsParam[]{new AnalyticsParam("rt_user_connect_error_code", code)};
            ApmUtils.recordMetric("facebook_connect", "User", false);
            ApmUtils.recordEvent("user_facebook_connect_error", params);
            resultObserver.onNext(new LoginEvent(LoginEvent.Type2.LOGIN_ERROR_PROVIDER_CONNECTION));
        }
    };

    @Override
    public final void onTermsChanged(boolean accepted) {
        super.onTermsChanged(accepted);
        // Accepted terms register the stored profile; otherwise the session's Facebook token is
        // used for a login whose response goes to FacebookLoginCallback.
        if (accepted) {
            FacebookMeResponse meResponse = this.meResponse;
            registerWithFacebook(meResponse);
        } else {
            FacebookMeResponse meResponse = this.meResponse;
            Logger.tag("FacebookInteractor").debug("loginWithFacebook called!");
            FacebookLoginCallback callback = new FacebookLoginCallback(this, Webservice.LoginV2Provider.Facebook, this.context, meResponse);
            FacebookApp app = FacebookSessions.getInstance(this.context);
            String token = app.getToken();
            LoginFacebookRequestProvider requestProvider = new LoginFacebookRequestProvider(token);
            // The Facebook request provider goes in the second slot with null in the first, the
            // reverse of the email login call.
            Webservice.loginUser((LoginRequestFactory)null, (LoginRequestFactory)requestProvider, (WebserviceCallback)callback);
        }
    }

    @Override
    public final void handleRegistrationData(RegistrationData registrationData) {
        super.handleRegistrationData(registrationData);
        RegistrationData data = registrationData;

        // With no profile fetched yet, a fresh one is built from the registration data, keyed by
        // its userId.
        if (this.meResponse == null) {
            this.meResponse = new FacebookMeResponse();
            this.meResponse.setId(data.userId);
        }

            // The supplied fields overwrite the stored profile before registering it again; the
            // birthday millis become a Calendar in the default time zone.
            FacebookMeResponse meResponse = this.meResponse;
            meResponse.setGender(data.gender);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(data.birthday);
            meResponse.setBirthday(calendar);
            meResponse.setEmail(data.email);
            meResponse.setFirstName(data.username);
            meResponse.setLastName(data.password);
            meResponse = this.meResponse;
            registerWithFacebook(meResponse);
    }

    private final void registerWithFacebook(FacebookMeResponse meResponse) {
        Logger.tag("FacebookInteractor").debug("LRH registerWithFacebook called!");
        RegisterUserRequest registerRequest = new RegisterUserRequest();

        // Without a profile there is nothing to register, so registration fails at once.
        if (meResponse == null) {
            resultObserver.onNext(new LoginEvent(LoginEvent.Type2.REGISTRATION_FAILED));
        } else {
                String gender = "";
                // Gender is normalised case-insensitively: "male" or "m" becomes "M", "female" or
                // "f" becomes "F", and anything else or null gives an empty string.
                if (meResponse.getGender() != null) {
                    if (meResponse.getGender().equalsIgnoreCase("male") || meResponse.getGender().equalsIgnoreCase("M")) {
                        gender = "M";
                    } else if (meResponse.getGender().equalsIgnoreCase("female") || meResponse.getGender().equalsIgnoreCase("F")) {
                        gender = "F";
                    }
                }

                String countryCode = CountryHelper.getCountryCode(context);

                UserData userData = new UserData();
                userData.setFirstName(meResponse.getFirstName());
                userData.setLastName(meResponse.getLastName());
                userData.setGender(gender);
                if (meResponse.getBirthday() != null) {
                    // The local zone offset at that instant is added: with UTC+2, a birthday at
                    // local midnight is 22:00 UTC the day before, and adding 2 hours gives 00:00
                    // UTC on the birthday itself.
                    userData.setBirthday(meResponse.getBirthday().getTimeInMillis() + TimeZone.getDefault().getOffset(meResponse.getBirthday().getTimeInMillis()));
                }

                userData.setLocale(Locale.getDefault().toString());
                userData.setCountryCode(countryCode);
                // Unit is 0 when usesMetric says the country is metric and 1 otherwise; terms are
                // marked accepted unconditionally.
                userData.setUnit((byte)(LoginFormFragment.usesMetric(countryCode) ? 0 : 1));
                userData.setAgbAccepted(true);
                userData.setTimeZone(TimeZone.getDefault().getID());

                FacebookApp fbInstance = FacebookSessions.getInstance(context);
                // The access token and its OAuth2.0 type are attached only when the session has a
                // non-empty token.
                if (fbInstance.getToken() != null && !fbInstance.getToken().equals("")) {
                    registerRequest.setTokenType("OAuth2.0");
                    fbInstance = FacebookSessions.getInstance(context);
                    registerRequest.setAccessToken(fbInstance.getToken());
                }

                registerRequest.setUserData(userData);
                RegistrationHelper helper = new RegistrationHelper(context);
                helper.listener = new RegistrationHelper.Listener() {
                    @Override
                    public final void onSuccess2() {
                        handleLoginSuccess(true);
                    }

                    @Override
                    public final void onError2(int errorCode, RegistrationStatus regStatus) {
                        LoginTracker.trackRegistrationError(errorCode, "facebook");
                        LoginEvent.Type2 errorType;
                        // Registration statuses map onto login events; any status not listed
                        // becomes REGISTRATION_FAILED.
                        switch (regStatus) {
                            case NO_INTERNET:
                                errorType = LoginEvent.Type2.NO_INTERNET;
                                break;
                            case SERVER_ERROR:
                                errorType = LoginEvent.Type2.LOGIN_ERROR_UNAUTHORIZED;
                                break;
                            case USER_ALREADY_EXISTS:
                                errorType = LoginEvent.Type2.LOGIN_ERROR_CONFLICTING_USER;
                                break;
                            default:
                                errorType = LoginEvent.Type2.REGISTRATION_FAILED;
                        }
                        if (errorType == LoginEvent.Type2.LOGIN_ERROR_CONFLICTING_USER) {
                            // Only the conflicting-user event carries the value 2 and an email,
                            // read from the meResponse field rather than the method argument.
                            resultObserver.onNext(new LoginEvent(errorType, 2, FacebookConnector.this.meResponse.getEmail()));
                        } else {
                            resultObserver.onNext(new LoginEvent(errorType));
                        }
                    }
                };

                // The picture is requested at 800 by 800 pixels for the profile's Facebook id.
                String pictureUrl = String.format("https://graph.facebook.com/%s/picture?width=800&height=800", meResponse.getId());
                String avatarPath = null;

                try {
                    ImageRequestBuilder builder = ImageRequestBuilder.from(context);
                    builder.url = pictureUrl;
                    final String fullPath = ImageLoader.loadWithBuilder(builder).get();
                    avatarPath = fullPath;
                } catch (Exception e) {
                    Logger.tag("FacebookInteractor").error(e, "Load User Avatar in Backgorund");
                } finally {
                    // Because this runs in finally, registration continues with or without an
                    // avatar path.
                    registerWithFacebookAndImage(meResponse, helper, registerRequest, avatarPath);
                }
            }
    }

    private final void registerWithFacebookAndImage(FacebookMeResponse meResponse, RegistrationHelper helper, RegisterUserRequest registerRequest, String avatarUrl) {
        Logger.tag("FacebookInteractor").debug("LRH registerWithFacebookAndImage called");
        // This is the UserData already set on the request in registerWithFacebook, so changes made
        // here go into the request.
        UserData optionalAppUserData = registerRequest.getUserData();
        if (!TextUtils.isEmpty(avatarUrl)) {
            optionalAppUserData.setAvatarUrl(avatarUrl);
        }

        if (!TextUtils.isEmpty(meResponse.getEmail())) {
            optionalAppUserData.setEmail(meResponse.getEmail());
        }

        // A birthday and gender present in the userData given to the constructor replace the ones
        // taken from Facebook.
        if (ProfileValueUtils.hasValue(this.userData != null ? this.userData.getBirthday() : null)) {
            optionalAppUserData.setBirthday(this.userData != null ? this.userData.getBirthday() : null);
        }

        if (ProfileValueUtils.isPresent(this.userData != null ? this.userData.getGender() : null)) {
            optionalAppUserData.setGender(this.userData != null ? this.userData.getGender() : null);
        }

        // Registration is sent only when email, birthday and gender are all present; if the
        // premium setting is false, handleTermsNotAccepted is called instead.
        if (!TextUtils.isEmpty(meResponse.getEmail()) && ProfileValueUtils.hasValue(optionalAppUserData.getBirthday()) && ProfileValueUtils.isPresent(optionalAppUserData.getGender())) {
            UserSettings2 settings = UserSettings2.getInstance();
            if (!settings.premium.getValue().booleanValue()) {
                handleTermsNotAccepted();
            } else {
                helper.avatarPath = avatarUrl;
                registerRequest.setEmail(meResponse.getEmail());
                helper.request = registerRequest;
                helper.register();
            }
        } else {
            // Missing data is emitted as REGISTRATION_MISSING_USER_DATA carrying the collected
            // fields and the Facebook id, which handleRegistrationData copies back into a profile
            // when it receives that data.
            RegistrationData registrationData = new RegistrationData(optionalAppUserData.getFirstName(), optionalAppUserData.getLastName(),
                    optionalAppUserData.getEmail(), optionalAppUserData.getBirthday(), optionalAppUserData.getGender(), 2, optionalAppUserData.getAvatarUrl());
            registrationData.userId = meResponse.getId();

            resultObserver.onNext(new LoginEvent(LoginEvent.Type2.REGISTRATION_MISSING_USER_DATA, registrationData));
        }
    }
}
