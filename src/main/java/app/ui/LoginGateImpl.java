/*
 * Default LoginCheck. A user without premium is sent to login, and otherwise user data is fetched
 * and the result picks which callback runs.
 */
package app.ui;

import com.dradatro.android.appcontextprovider.RtApplication;

final class LoginGateImpl implements LoginCheck {
    public static final LoginGateImpl instance = new LoginGateImpl();

    @Override
    public final void checkLogin(final LoginCheckCallback loginCheckCallback) {
        UserSettings2 user = UserSettings2.get();
        // Non-premium users get onLoginRequired at once, on the calling thread, with no fetch.
        if (!user.isPremium()) {
            loginCheckCallback.onLoginRequired();
        } else {
            new UserHelper().fetchUserData(RtApplication.getInstance(), new UserHelper.UserDataListener() {
                @Override
                public final void onResult(boolean success) {
                    // A failed fetch is treated as needing login.
                    if (success) {
                        loginCheckCallback.onLoggedIn();
                    } else {
                        loginCheckCallback.onLoginRequired();
                    }
                }
            });
        }
    }
}
