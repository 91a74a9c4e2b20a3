/*
 * Decides whether the user can be logged in automatically through a device account and returns a
 * LoginResult. An active account with no recent logout is used directly; otherwise SsoUtils checks
 * choose between the multi-user result, adding the stored token as a device account, or logging
 * out an old account and looking again. Each hit from findActiveAccount is cached in the handler's
 * activeAccount field.
 */
package app.ui;

import android.accounts.Account;
import android.app.Application;

import org.greenrobot.eventbus.EventBus;

public final class SsoLoginHelper {

    // Works out on start whether the user can be logged in through the device account.
    static LoginResult access$4100(Application application) throws Exception {
        int useDeviceAccount = 0;
        DeviceAccountHandler instance = DeviceAccountHandler.getInstance(application);
        Account findActiveAccount = instance.findActiveAccount();
        int hasActiveAccount;
        if (findActiveAccount != null) {
            instance.activeAccount = findActiveAccount;
            hasActiveAccount = 1;
        } else {
            hasActiveAccount = 0;
        }
        // The automatic-login event is posted only here; the old-account path below can also set
        // useDeviceAccount but posts nothing.
        if (hasActiveAccount != 0 && !DeviceAccountHandler.getInstance(application).hasRecentlyLoggedOut()) {
            useDeviceAccount = 1;
            EventBus.getDefault().post(new StringPair("sso_login", "sso_user_logged_in_automatically"));
        } else {
            // These early returns skip the token clearing below, so the stored access token
            // survives both.
            if (SsoUtils.hasInvalidAccountSession(application)) {
                return LoginResult.SSO_MULTI_USER;
            }
            if (SsoUtils.needsLoginWithoutAccount(application)) {
                try {
                    // A failed add is recorded and still yields LOGIN_SUCCESS.
                    DeviceAccountHandler.getInstance(application).addDeviceAccount(UserSettings2.getInstance().accessToken.get());
                } catch (Exception e) {
                    ApmUtils.recordException("sso_error", e);
                }
                return LoginResult.LOGIN_SUCCESS;
            }
            if (SsoUtils.hasOldDeviceAccount(application)) {
                // After logout2 the active account is looked up again; if one remains and there
                // was no recent logout, it is used.
                new UserHelper().logout2(application, false);
                DeviceAccountHandler instance2 = DeviceAccountHandler.getInstance(application);
                Account findActiveAccount2 = instance2.findActiveAccount();
                int hasNewActiveAccount;
                if (findActiveAccount2 != null) {
                    instance2.activeAccount = findActiveAccount2;
                    hasNewActiveAccount = 1;
                } else {
                    hasNewActiveAccount = 0;
                }
                if (hasNewActiveAccount != 0 && !DeviceAccountHandler.getInstance(application).hasRecentlyLoggedOut()) {
                    useDeviceAccount = 1;
                }
            }
        }
        // Reached on the auto-login path, the old-account path and the fall-through; a non-empty
        // stored token is cleared before any device-account login.
        CharSequence sequence = UserSettings2.getInstance().accessToken.get();
        if (sequence != null && sequence.length() != 0) {
            UserSettings2.getInstance().accessToken.clear();
        }
        if (useDeviceAccount != 0) {
            // The account is looked up once more right before logging in; if none is found the
            // result falls through to NO_SSO_POSSIBLE.
            DeviceAccountHandler instance3 = DeviceAccountHandler.getInstance(application);
            Account findActiveAccount3 = instance3.findActiveAccount();
            int hasAccountToUse;
            if (findActiveAccount3 != null) {
                instance3.activeAccount = findActiveAccount3;
                hasAccountToUse = 1;
            } else {
                hasAccountToUse = 0;
            }
            boolean loggedIn = false;
            if (hasAccountToUse != 0) {
                DeviceAccountHandler.getInstance(application).loginUsingActiveDeviceAccount2(true);
                loggedIn = true;
            }
            if (loggedIn) {
                LoginPreferences.getInstance().loggedInViaSso.set(Boolean.TRUE);
                return LoginResult.LOGIN_SUCCESS;
            }
        }
        return LoginResult.NO_SSO_POSSIBLE;
    }
}
