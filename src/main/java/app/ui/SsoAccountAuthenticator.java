package app.ui;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

public final class SsoAccountAuthenticator extends AbstractAccountAuthenticator {
    private final Handler mainHandler = new Handler();
    Context context;

    public SsoAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String str,
            String str2, String[] strArr, Bundle bundle) throws NetworkErrorException {
        String string;
        boolean z;
        DeviceAccountHandler instance = DeviceAccountHandler.getInstance(this.context);
        Account findActiveAccount = instance.findActiveAccount();
        if (findActiveAccount != null) {
            instance.activeAccount = findActiveAccount;
            z = true;
        } else {
            z = false;
        }
        if (z) {
            string = this.context.getString(R.string.sso_only_one_account_per_device_allowed);
        } else {
            string = this.context.getString(R.string.sso_use_dradatro_apps_to_add_an_account);
        }
        final String str3 = string;
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(SsoAccountAuthenticator.this.context, str3, 0).show();
            }
        });
        Bundle bundle2 = new Bundle();
        bundle2.putInt("errorCode", 1);
        bundle2.putString("errorMessage", string);
        return bundle2;
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account,
            String[] strArr) throws NetworkErrorException {
        Bundle bundle = new Bundle();
        bundle.putBoolean("booleanResult", false);
        return bundle;
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account,
            String str, Bundle bundle) throws NetworkErrorException {
        StringBuilder stringBuilder = new StringBuilder("getAccessToken called for ");
        stringBuilder.append(account.name);
        stringBuilder.append(" authTokenType: ");
        stringBuilder.append(str);
        Logger.tag("SSO AccountAuthenticator").debug(stringBuilder.toString());
        if (!str.equals("dradatro")) {
            bundle = new Bundle();
            bundle.putString("errorMessage", str + " != dradatro");
            return bundle;
        }
        AccountManager accountManager = AccountManager.get(this.context);
        stringBuilder = new StringBuilder("peekAuthToken for ");
        stringBuilder.append(account.name);
        stringBuilder.append(" authTokenType: ");
        stringBuilder.append(str);
        Logger.tag("SSO AccountAuthenticator").debug(stringBuilder.toString());
        String peekAuthToken = accountManager.peekAuthToken(account, str);
        StringBuilder stringBuilder2 = new StringBuilder("peekAuthToken returned: ");
        // the token itself is kept out of the log
        stringBuilder2.append(peekAuthToken == null ? "null" : "<hidden>");
        Logger.tag("SSO AccountAuthenticator").debug(stringBuilder2.toString());
        if (!TextUtils.isEmpty(peekAuthToken)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("authAccount", account.name);
            bundle2.putString("accountType", account.type);
            bundle2.putString("authtoken", peekAuthToken);
            return bundle2;
        }
        Logger.tag("SSO AccountAuthenticator").warn("AccountAuthenticator getAUthToken called! DeviceAccountHandler is handling getAccessToken logic and this should not have happened.");
        return null;
    }

    @Override
    public final String getAuthTokenLabel(String str) {
        return str;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account,
            Bundle bundle) throws NetworkErrorException {
        return null;
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account,
            String str, Bundle bundle) throws NetworkErrorException {
        return null;
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String str) {
        return null;
    }
}
