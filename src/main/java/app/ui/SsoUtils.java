/*
 * Static checks that compare the stored access token, premium flag and user id in UserSettings2
 * with the device's active account, plus a routine that acts on them. The three predicates feed
 * SsoLoginHelper's startup decision; ensureValidLoginState, called from SsoActivityCallbacks on
 * resume, either returns true and leaves the user in place, or starts the login flow or a re-login
 * dialog and returns false. Each successful active-account lookup also caches the account in the
 * handler.
 */
package app.ui;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;

import com.dradatro.android.appstart.StartActivity;

public final class SsoUtils {

    /**
     * True only for a premium user with no stored token whose device has an active account not
     * matching the stored user id; a non-empty token or a non-premium user gives false at once.
     */
    public static boolean hasOldDeviceAccount(Context context) {
        UserSettings2 instance = UserSettings2.getInstance();
        if (instance.isPremium()) {
            CharSequence sequence = UserSettings2.getInstance().accessToken.get();
            if (sequence != null && sequence.length() != 0) {
                return false;
            }
            DeviceAccountHandler instance2 = DeviceAccountHandler.getInstance(context);
            Account findActiveAccount = instance2.findActiveAccount();
            int hasActiveAccount = 0;
            int accountFound = findActiveAccount != null ? 1 : 0;
            if (accountFound != 0) {
                instance2.activeAccount = findActiveAccount;
                hasActiveAccount = accountFound;
            }
            if (hasActiveAccount == 0 || DeviceAccountHandler.getInstance(context).isActiveUser(instance.userId.get().toString())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True only when a non-empty token is stored, the user is premium and no active device account
     * exists, the case in which SsoLoginHelper adds the token as an account.
     */
    public static boolean needsLoginWithoutAccount(Context context) {
        CharSequence sequence = UserSettings2.getInstance().accessToken.get();
        if (sequence == null || sequence.length() == 0 || !UserSettings2.getInstance().isPremium()) {
            return false;
        }
        DeviceAccountHandler instance = DeviceAccountHandler.getInstance(context);
        Account findActiveAccount = instance.findActiveAccount();
        int hasActiveAccount = 0;
        int accountFound = findActiveAccount != null ? 1 : 0;
        if (accountFound != 0) {
            instance.activeAccount = findActiveAccount;
            hasActiveAccount = accountFound;
        }
        if (hasActiveAccount == 0) {
            return true;
        }
        return false;
    }

    /**
     * Needs a non-empty token but ignores premium status: true when an active account exists that
     * does not belong to the stored user id.
     */
    public static boolean hasInvalidAccountSession(Context context) {
        CharSequence sequence = UserSettings2.getInstance().accessToken.get();
        if (sequence == null || sequence.length() == 0) {
            return false;
        }
        DeviceAccountHandler instance = DeviceAccountHandler.getInstance(context);
        Account findActiveAccount = instance.findActiveAccount();
        int hasActiveAccount = 0;
        int accountFound = findActiveAccount != null ? 1 : 0;
        if (accountFound != 0) {
            instance.activeAccount = findActiveAccount;
            hasActiveAccount = accountFound;
        }
        if (hasActiveAccount == 0 || DeviceAccountHandler.getInstance(context).isActiveUser(UserSettings2.getInstance().userId.get().toString())) {
            return false;
        }
        return true;
    }

    public static boolean ensureValidLoginState(Activity activity) {
        // XOR with true negates, so this is true when the start config does not require terms.
        boolean termsNotRequired = AppStartConfig.from(activity).isTermsRequired() ^ true;
        boolean isPremium = UserSettings2.getInstance().isPremium();
        // A non-premium user with no terms requirement is sent to login with logout at once.
        if (termsNotRequired && !isPremium) {
            Logger.tag("SsoUtil").debug("trying to launch login activity!");
            StartActivity.startWithLogout(activity);
            return false;
        }
        if (isPremium) {
            DeviceAccountHandler instance = DeviceAccountHandler.getInstance(activity);
            Account findActiveAccount = instance.findActiveAccount();
            int hasActiveAccount = 0;
            if (findActiveAccount != null) {
                instance.activeAccount = findActiveAccount;
                hasActiveAccount = 1;
            }
            // Premium without an active account normally logs out and restarts login, but when the
            // handler's addFailed flag is set the user is kept and true returned.
            if (hasActiveAccount == 0) {
                if (!DeviceAccountHandler.getInstance(activity).addFailed) {
                    new UserHelper().logout2(activity, false);
                    Logger.tag("SsoUtil").debug("trying to launch login activity!");
                    StartActivity.startWithLogout(activity);
                    return false;
                }
                return true;
            }
        }
        // Reached by premium users who have an account and by non-premium users when terms are
        // required.
        if (DeviceAccountHandler.getInstance(activity).ignoreToken) {
            SsoUiHelper.showReloginDialog(activity);
            return false;
        } else if (hasOldDeviceAccount(activity)) {
            Logger.tag("SsoUtil").debug("SsoUiHelper > ensureValidLoginStateWhenLoginIsNotMandatory > user is logged in with old device account");
            new UserHelper().logout2(activity, false);
            StartActivity.startWithLogout(activity);
            return false;
        } else {
            DeviceAccountHandler instance2 = DeviceAccountHandler.getInstance(activity);
            Account findActiveAccount2 = instance2.findActiveAccount();
            int hasActiveAccount = findActiveAccount2 != null ? 1 : 0;
            if (hasActiveAccount != 0) {
                instance2.activeAccount = findActiveAccount2;
                hasActiveAccount = 1;
            }
            // Example: terms required, not premium, an account present, ignoreToken false;
            // hasOldDeviceAccount is false for non-premium users, so this test fails and login
            // starts. A premium user reaching here always gets true.
            if (hasActiveAccount == 0 || isPremium) {
                return true;
            }
            Logger.tag("SsoUtil").debug("SsoUiHelper > try to login a user who used 'Remind me later' before");
            StartActivity.startWithLogout(activity);
            return false;
        }
    }
}
