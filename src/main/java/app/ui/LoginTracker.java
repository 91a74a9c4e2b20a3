/*
 * Static helpers that report registration and login outcomes as ApmUtils metrics and events. On
 * success they also notify the AnalyticsTrackerHolder implementation, creating the holder first
 * when it is absent.
 */
package app.ui;

import com.dradatro.android.appcontextprovider.RtApplication;

public final class LoginTracker {
    public static void trackRegistrationError(int userType, String errorCode) {
        // The errorCode argument fills the provider parameter, and userType fills the registration
        // error-code parameter.
        AnalyticsParam[] params = new AnalyticsParam[2];
        params[0] = new AnalyticsParam("rt_user_authentication_provider", errorCode);
        params[1] = new AnalyticsParam("rt_user_registration_error_code", userType);
        ApmUtils.recordMetric("registration", "User", false);
        ApmUtils.recordEvent("user_registration_error", params);
    }

    public static void trackAuthResult(int provider, boolean isRegister) {
        // A successful registration sets the tracker's version to the provider code, and a
        // successful login tracks the provider code with a null label. In both cases the holder is
        // created if absent, and the tracker call is skipped when no implementation is set.
        if (isRegister) {
            ApmUtils.recordMetric("registration", "User", true);
            if (AnalyticsTrackerHolder.instance == null) {
                AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
            }
            AnalyticsTracker tracker = AnalyticsTrackerHolder.instance.implementation;
            RtApplication.getInstance();
            if (tracker != null) {
                tracker.setVersion(provider);
            }
            return;
        }
        ApmUtils.recordMetric("login", "User", true);
        if (AnalyticsTrackerHolder.instance == null) {
            AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
        }
        if (AnalyticsTrackerHolder.instance.implementation != null) {
            if (AnalyticsTrackerHolder.instance == null) {
                AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
            }
            AnalyticsTrackerHolder.instance.implementation.trackValue(RtApplication.getInstance(), provider, null);
        }
    }

    public static void trackLoginErrorProvider(int errorCode, int loginType) {
        String providerName = "";
        // Maps the login type to the analytics provider name: 1 is dradatro, 2 facebook, 3
        // google_plus, 5 docomo and 6 google. Any other type, such as 4, sends an empty name.
        switch (loginType) {
            case 1:
                providerName = "dradatro";
                break;
            case 2:
                providerName = "facebook";
                break;
            case 3:
                providerName = "google_plus";
                break;
            case 5:
                providerName = "docomo";
                break;
            case 6:
                providerName = "google";
                break;
        }
        sendLoginError(errorCode, providerName);
    }

    private static void sendLoginError(int errorCode, String providerName) {
        AnalyticsParam[] params = new AnalyticsParam[2];
        params[0] = new AnalyticsParam("rt_user_authentication_provider", providerName);
        params[1] = new AnalyticsParam("rt_user_login_error_code", errorCode);
        ApmUtils.recordMetric("login", "User", false);
        ApmUtils.recordEvent("user_login_error", params);
    }
}
