/*
 * On each click, builds a plain-text dump of every account of the authenticator type named by a
 * string resource and shows it in the debug activity's accountInfoText view. Each field is read by
 * key from the account manager's per-account user data. The finished text replaces whatever the
 * view showed before.
 */
package app.ui;

import android.accounts.Account;
import android.text.TextUtils;
import android.view.View;

import java.util.Date;

final class BUClosure5 implements View.OnClickListener {
    final SsoDebugActivity activity;

    BUClosure5(SsoDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        // AccountManager returns an empty array, not null, when no account has this type; the
        // length check below relies on that.
        Account[] accountsByType = this.activity.accountManager.getAccountsByType(this.activity.getString(R.string.dradatro_authenticator_account_type));
        StringBuilder stringBuilder = new StringBuilder();
        if (accountsByType.length == 0) {
            stringBuilder.append("No accounts");
        } else {
            // Each account adds one block of label/value pairs and ends with the end-of-account
            // marker, which keeps several accounts apart in the text.
            for (Account account : accountsByType) {
                // A key missing from an account comes back as null, and StringBuilder appends it
                // as the literal text null instead of failing.
                String userData = this.activity.accountManager.getUserData(account, "environment");
                String userData2 = this.activity.accountManager.getUserData(account, "user_id");
                String userData3 = this.activity.accountManager.getUserData(account, "login_type");
                String userData4 = this.activity.accountManager.getUserData(account, "uidt");
                String userData5 = this.activity.accountManager.getUserData(account, "first_name");
                String userData6 = this.activity.accountManager.getUserData(account, "last_name");
                String userData7 = this.activity.accountManager.getUserData(account, "birthday");
                String userData8 = this.activity.accountManager.getUserData(account, "gender");
                String userData9 = this.activity.accountManager.getUserData(account, "height");
                String userData10 = this.activity.accountManager.getUserData(account, "weight");
                String userData11 = this.activity.accountManager.getUserData(account, "email");
                String userData12 = this.activity.accountManager.getUserData(account, "avatar_url");
                str = this.activity.accountManager.getUserData(account, "is_premium_user");
                String userData13 = this.activity.accountManager.getUserData(account, "docomo_id");
                String userData14 = this.activity.accountManager.getUserData(account, "docomo_refresh_token");
                // The print order differs from the read order; for example, login type is read
                // third but printed after the premium flag.
                stringBuilder.append("Account name:\n").append(account.name).append("\n\n");
                stringBuilder.append("Account type:\n").append(account.type).append("\n\n");
                stringBuilder.append("Environment:\n").append(userData).append("\n\n");
                stringBuilder.append("User ID:\n").append(userData2).append("\n\n");
                stringBuilder.append("Uidt:\n").append(userData4).append("\n\n");
                stringBuilder.append("First name:\n").append(userData5).append("\n\n");
                stringBuilder.append("Last name:\n").append(userData6).append("\n\n");
                // isEmpty covers both null and the empty string, so an unsaved birthday never
                // reaches the parser.
                if (TextUtils.isEmpty(userData7)) {
                    stringBuilder.append("Birthday:\nNot saved!\n\n");
                } else {
                    // The value is parsed as epoch milliseconds and printed with Date.toString in
                    // the device time zone, so 86400000 shows one day after the epoch; a
                    // non-numeric value makes Long.valueOf throw NumberFormatException.
                    stringBuilder.append("Birthday:\n").append(new Date(Long.valueOf(userData7).longValue())).append("\n\n");
                }
                stringBuilder.append("Gender:\n").append(userData8).append("\n\n");
                stringBuilder.append("Height:\n").append(userData9).append("\n\n");
                stringBuilder.append("Weight:\n").append(userData10).append("\n\n");
                stringBuilder.append("Email:\n").append(userData11).append("\n\n");
                stringBuilder.append("Avatar url:\n").append(userData12).append("\n\n");
                stringBuilder.append("Is premium:\n").append(str).append("\n\n");
                stringBuilder.append("Login type:\n").append(userData3).append("\n\n");
                stringBuilder.append("docomo ID:\n").append(userData13).append("\n\n");
                stringBuilder.append("docomo refresh token:\n").append(userData14).append("\n\n");
                stringBuilder.append("\n\n-- end --- of --- account --\n\n\n");
            }
        }
        // Replaces the whole text, so a second click shows fresh data rather than appending to the
        // old dump.
        this.activity.accountInfoText.setText(stringBuilder.toString());
    }
}
