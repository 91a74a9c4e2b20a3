package app.ui;

import com.dradatro.android.appcontextprovider.RtApplication;

public final class LoginTracker {
    public static void trackRegistrationError(int userType, String errorCode) {
        AnalyticsParam[] params = new AnalyticsParam[2];
        params[0] = new AnalyticsParam("rt_user_authentication_provider", errorCode);
        params[1] = new AnalyticsParam("rt_user_registration_error_code", userType);
        AnalyticsTracker3.recordMetric("registration", "User", false);
        AnalyticsTracker3.recordEvent("user_registration_error", params);
    }

    public static void trackAuthResult(int provider, boolean isRegister) {
        if (isRegister) {
            AnalyticsTracker3.recordMetric("registration", "User", true);
            if (AnalyticsTracker2.instance == null) {
                AnalyticsTracker2.instance = new AnalyticsTracker2();
            }
            AnalyticsTracker tracker = AnalyticsTracker2.instance.implementation;
            RtApplication.getInstance();
            if (tracker != null) {
                tracker.setVersion(provider);
            }
            return;
        }
        AnalyticsTracker3.recordMetric("login", "User", true);
        if (AnalyticsTracker2.instance == null) {
            AnalyticsTracker2.instance = new AnalyticsTracker2();
        }
        if (AnalyticsTracker2.instance.implementation != null) {
            if (AnalyticsTracker2.instance == null) {
                AnalyticsTracker2.instance = new AnalyticsTracker2();
            }
            AnalyticsTracker2.instance.implementation.trackValue(RtApplication.getInstance(), provider, null);
        }
    }

    public static void trackLoginErrorProvider(int errorCode, int loginType) {
        String providerName = "";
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
        AnalyticsTracker3.recordMetric("login", "User", false);
        AnalyticsTracker3.recordEvent("user_login_error", params);
    }
}
