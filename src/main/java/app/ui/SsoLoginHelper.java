package app.ui;

import android.accounts.Account;
import android.app.Application;

import org.greenrobot.eventbus.EventBus;

public final class SsoLoginHelper {

    // Works out on start whether the user can be logged in through the device account.
    static LoginResult access$4100(Application application) throws Exception {
        int i = 0;
        DeviceAccountHandler instance = DeviceAccountHandler.getInstance(application);
        Account findActiveAccount = instance.findActiveAccount();
        int i2;
        if (findActiveAccount != null) {
            instance.activeAccount = findActiveAccount;
            i2 = 1;
        } else {
            i2 = 0;
        }
        if (i2 != 0 && !DeviceAccountHandler.getInstance(application).hasRecentlyLoggedOut()) {
            i = 1;
            EventBus.getDefault().post(new StringPair("sso_login", "sso_user_logged_in_automatically"));
        } else {
            if (SsoUtils.hasInvalidAccountSession(application)) {
                return LoginResult.SSO_MULTI_USER;
            }
            if (SsoUtils.needsLoginWithoutAccount(application)) {
                try {
                    DeviceAccountHandler.getInstance(application).addDeviceAccount(UserSettings2.getInstance().accessToken.get());
                } catch (Exception e) {
                    ApmUtils.recordException("sso_error", e);
                }
                return LoginResult.LOGIN_SUCCESS;
            }
            if (SsoUtils.hasOldDeviceAccount(application)) {
                new UserHelper().logout2(application, false);
                DeviceAccountHandler instance2 = DeviceAccountHandler.getInstance(application);
                Account findActiveAccount2 = instance2.findActiveAccount();
                int i3;
                if (findActiveAccount2 != null) {
                    instance2.activeAccount = findActiveAccount2;
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                if (i3 != 0 && !DeviceAccountHandler.getInstance(application).hasRecentlyLoggedOut()) {
                    i = 1;
                }
            }
        }
        CharSequence sequence = UserSettings2.getInstance().accessToken.get();
        if (sequence != null && sequence.length() != 0) {
            UserSettings2.getInstance().accessToken.clear();
        }
        if (i != 0) {
            DeviceAccountHandler instance3 = DeviceAccountHandler.getInstance(application);
            Account findActiveAccount3 = instance3.findActiveAccount();
            int i4;
            if (findActiveAccount3 != null) {
                instance3.activeAccount = findActiveAccount3;
                i4 = 1;
            } else {
                i4 = 0;
            }
            boolean z = false;
            if (i4 != 0) {
                DeviceAccountHandler.getInstance(application).loginUsingActiveDeviceAccount2(true);
                z = true;
            }
            if (z) {
                LoginPreferences.getInstance().loggedInViaSso.set(Boolean.TRUE);
                return LoginResult.LOGIN_SUCCESS;
            }
        }
        return LoginResult.NO_SSO_POSSIBLE;
    }
}
