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
    public final Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType,
            String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        String errorMessage;
        boolean hasActiveAccount;
        DeviceAccountHandler instance = DeviceAccountHandler.getInstance(this.context);
        Account findActiveAccount = instance.findActiveAccount();
        if (findActiveAccount != null) {
            instance.activeAccount = findActiveAccount;
            hasActiveAccount = true;
        } else {
            hasActiveAccount = false;
        }
        if (hasActiveAccount) {
            errorMessage = this.context.getString(R.string.sso_only_one_account_per_device_allowed);
        } else {
            errorMessage = this.context.getString(R.string.sso_use_dradatro_apps_to_add_an_account);
        }
        final String message = errorMessage;
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(SsoAccountAuthenticator.this.context, message, Toast.LENGTH_SHORT).show();
            }
        });
        Bundle result = new Bundle();
        result.putInt("errorCode", 1);
        result.putString("errorMessage", errorMessage);
        return result;
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account,
            String[] features) throws NetworkErrorException {
        Bundle bundle = new Bundle();
        bundle.putBoolean("booleanResult", false);
        return bundle;
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account,
            String authTokenType, Bundle bundle) throws NetworkErrorException {
        StringBuilder stringBuilder = new StringBuilder("getAccessToken called for ");
        stringBuilder.append(account.name);
        stringBuilder.append(" authTokenType: ");
        stringBuilder.append(authTokenType);
        Logger.tag("SSO AccountAuthenticator").debug(stringBuilder.toString());
        if (!authTokenType.equals("dradatro")) {
            bundle = new Bundle();
            bundle.putString("errorMessage", authTokenType + " != dradatro");
            return bundle;
        }
        AccountManager accountManager = AccountManager.get(this.context);
        stringBuilder = new StringBuilder("peekAuthToken for ");
        stringBuilder.append(account.name);
        stringBuilder.append(" authTokenType: ");
        stringBuilder.append(authTokenType);
        Logger.tag("SSO AccountAuthenticator").debug(stringBuilder.toString());
        String peekAuthToken = accountManager.peekAuthToken(account, authTokenType);
        StringBuilder stringBuilder2 = new StringBuilder("peekAuthToken returned: ");
        // the token itself is kept out of the log
        stringBuilder2.append(peekAuthToken == null ? "null" : "<hidden>");
        Logger.tag("SSO AccountAuthenticator").debug(stringBuilder2.toString());
        if (!TextUtils.isEmpty(peekAuthToken)) {
            Bundle result = new Bundle();
            result.putString("authAccount", account.name);
            result.putString("accountType", account.type);
            result.putString("authtoken", peekAuthToken);
            return result;
        }
        Logger.tag("SSO AccountAuthenticator").warn("AccountAuthenticator getAUthToken called! DeviceAccountHandler is handling getAccessToken logic and this should not have happened.");
        return null;
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        return authTokenType;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account,
            Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account,
            String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        return null;
    }
}
