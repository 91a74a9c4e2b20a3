/*
 * Ties the signed-in user to an Android AccountManager account, one per environment as named by
 * UserHelper.getEnvironment(). The account's user data holds the profile under snake_case keys,
 * and its auth token holds the access token. A lazily created singleton caches the matching
 * account in activeAccount, and most methods refill that cache through findActiveAccount when it
 * is null. addDeviceAccount builds a DeviceAccount from UserSettings2, replaces the environment's
 * account and stores the token. loginUsingActiveDeviceAccount2 goes the other way, copying the
 * stored data back into UserSettings2 and handing the token to Webservice.
 */
package app.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.dradatro.android.webservice.Webservice;

import java.util.ArrayList;
import java.util.List;

public class DeviceAccountHandler {
  /**
   * volatile so the double-checked locking in getInstance publishes a fully constructed handler to
   * other threads.
   */
  private static volatile DeviceAccountHandler instance = null;
  /**
   * Cached account for the current environment. It stays null until one is found, and
   * removeAllAccounts2 sets it back to null.
   */
  @Nullable
  public  Account activeAccount;
  public AccountManager accountManager;
  /**
   * Set to true when addDeviceAccount fails; nothing in this class resets it.
   */
  public boolean addFailed;
  private Context appContext;
  public boolean manualLogin = false;
  public boolean ignoreToken = false;
  /**
   * Epoch milliseconds read by hasRecentlyLoggedOut; at the default of 0 that check is false.
   */
  public long lastLogoutTime = 0;

  private DeviceAccountHandler(Context context) {
    // Only the application context is kept, so the long-lived singleton holds no activity.
    appContext = context.getApplicationContext();
    accountManager = AccountManager.get(context);
    activeAccount  = findActiveAccount();
  }

  /**
   * Double-checked locking creates a single handler. The context matters only on the first call;
   * later arguments are ignored.
   */
  public static DeviceAccountHandler getInstance(Context context) {
    if (instance == null) {
      synchronized (DeviceAccountHandler.class) {
        if (instance == null) {
          AppLog.tag("SSO DAH").info("DeviceAccountHandler instance created!");
          instance = new DeviceAccountHandler(context);
        }
      }
    }
    return instance;
  }

  /**
   * Reads the token with peekAuthToken, which returns only a cached token and makes no request or
   * prompt. Returns null or empty when no account or token exists, and in that case logs out a
   * premium user as a side effect.
   */
  public final String getAccessToken() {
    String accessToken = null;
    if (activeAccount == null) {
      this.activeAccount = findActiveAccount();
    }
    if (activeAccount != null) {
      accessToken = accountManager.peekAuthToken(activeAccount, "dradatro");
      AppLog.tag("SSO DAH").debug("accountManager.peekAuthToken was called");

      // An empty token may mean the cached account was replaced, so the account is looked up again
      // and peeked once more. A null lookup keeps the first result.
      if (TextUtils.isEmpty(accessToken)) {
        Account newActiveAccount = findActiveAccount();
        if (newActiveAccount != null) {
          activeAccount = newActiveAccount;
          accessToken = accountManager.peekAuthToken(activeAccount, "dradatro");
          AppLog.tag("SSO DAH").debug("accountManager.peekAuthToken was called AGAIN!");
        }
      }
    }

    // without a token a premium user is logged out
    if (TextUtils.isEmpty(accessToken)) {
      UserSettings2 userSettings2 = UserSettings2.getInstance();
      if (userSettings2.isPremium()) {
        // Logout failures are logged and swallowed, so the caller still receives the empty token.
        try {
          AppLog.tag("SSO DAH").error("Token is null! Logging out user!!!");
          new UserHelper().logout3(appContext);
        } catch (Exception e) {
          Log.e("SSO DAH", "getAccessToken", e);
        }
      }
    }
    return accessToken;
  }

  /**
   * Without an account for the environment, the value is dropped and only an error is logged.
   */
  public final void updateUserData(String key, String value) {
    if (activeAccount == null) {
      this.activeAccount = findActiveAccount();
    }
    if (activeAccount != null) {
      accountManager.setUserData(activeAccount, key, value);
      AppLog.tag("SSO DAH").info("update() > " + key + " is updated to '" + value + "'");
    } else {
      AppLog.tag("SSO DAH").error("update() for key " + key + " called but account is null!");
    }
  }

  /**
   * Removes every account of the current environment, not just the cached one. Below API 22,
   * removeAccount runs asynchronously with no callback, so removal may finish after this returns.
   * On API 22 and later, removeAccountExplicitly removes the account at once.
   */
  public final void removeAllAccounts2() {
    List<Account> accountList = getAccountsForEnvironment();
    for (Account account : accountList) {
      AppLog.tag("SSO DAH").info("removeAllAccounts() > for: " + account.name);
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
        accountManager.removeAccount(account, null, null);
        AppLog.tag("SSO DAH").info("removing account by calling removeAllAccounts() as OS < API 22");
      } else {
        accountManager.removeAccountExplicitly(account);
        AppLog.tag("SSO DAH").info("removing account by calling removeAccountExplicitly() as API 22+");
      }
    }
    activeAccount = null;
  }

  /**
   * Copies the stored user data of the environment's account into UserSettings2, marks the user
   * logged in and hands the token to Webservice. With no account it only logs a warning. Each
   * absent key leaves its setting unchanged.
   */
  public final void loginUsingActiveDeviceAccount2(boolean manualLogin) {
    boolean accountExists = false;
    Account account = findActiveAccount();
    if (account != null) {
      activeAccount = account;
      accountExists = true;
    }

    if (accountExists) {
      AppLog.tag("SSO DAH").info("loginUsingActiveDeviceAccount() > accountExists and user will be logged in with " + activeAccount.name);
      UserSettings2 userSettings = UserSettings2.getInstance();
      String userIdString = accountManager.getUserData(activeAccount, "user_id");
      if (userIdString != null) {
        // Long.valueOf throws NumberFormatException if the stored text is not a number; the same
        // holds for the birthday, height and weight parses below.
        userSettings.userIdSubject.set(Long.valueOf(userIdString));
      }

      String uidtString = accountManager.getUserData(activeAccount, "uidt");
      if (uidtString != null) {
        userSettings.uidtSubject.set(uidtString);
      }

      String firstNameString = accountManager.getUserData(activeAccount, "first_name");
      if (firstNameString != null) {
        userSettings.firstNameSubject.set(firstNameString);
      }

      String lastNameString = accountManager.getUserData(activeAccount, "last_name");
      if (lastNameString != null) {
        userSettings.lastNameSubject.set(lastNameString);
      }

      String birthdayString = accountManager.getUserData(activeAccount, "birthday");
      if (birthdayString != null) {
        userSettings.setBirthdate(Long.valueOf(birthdayString));
      }

      String genderString = accountManager.getUserData(activeAccount, "gender");
      if (genderString != null) {
        userSettings.genderSubject.set(genderString);
      }

      String heightString = accountManager.getUserData(activeAccount, "height");
      if (heightString != null) {
        userSettings.heightSubject.set(Float.valueOf(heightString));
      }

      String weightString = accountManager.getUserData(activeAccount, "weight");
      if (weightString != null) {
        userSettings.weightSubject.set(Float.valueOf(weightString));
      }

      String defaultHeightString = accountManager.getUserData(activeAccount, "is_default_height");
      if (defaultHeightString != null) {
        userSettings.defaultHeightSubject.set(Boolean.valueOf(defaultHeightString));
      }

      String defaultWeightString = accountManager.getUserData(activeAccount, "is_default_weight");
      if (defaultWeightString != null) {
        userSettings.defaultWeightSubject.set(Boolean.valueOf(defaultWeightString));
      }

      String avatarUrlString = accountManager.getUserData(activeAccount, "avatar_url");
      if (avatarUrlString != null) {
        userSettings.avatarUrlSubject.set(avatarUrlString);
      }

      String emailString = accountManager.getUserData(activeAccount, "email");
      if (emailString != null) {
        userSettings.emailSubject.set(emailString);
      }

      userSettings.loggedInSubject.set(true);
      // Read without a null check: Boolean.valueOf(null) is false, so a missing key counts as
      // unconfirmed.
      userSettings.emailConfirmedSubject.set(Boolean.valueOf(accountManager.getUserData(activeAccount, "is_email_confirmed")));

      String loginTypeString = accountManager.getUserData(activeAccount, "login_type");
      if (loginTypeString != null) {
        // The key holds the enum name written by addAccount2. For example, "docomo" parses to 5,
        // which also sets the third-party login flag.
        int loginTypeId = DeviceAccount.LoginType.parseLoginTypeId(loginTypeString);
        userSettings.loginTypeSubject.set(loginTypeId);
        if (loginTypeId == 5) {
          userSettings.thirdPartyLoginSubject.set(true);
        }
      }

      // getAccessToken may itself log out a premium user whose token is missing, after the
      // settings above have already been set.
      Webservice.setAccessToken(getAccessToken());
      this.manualLogin = manualLogin;
    } else {
      AppLog.tag("SSO DAH").warn("loginUsingActiveDeviceAccount() > account DOES NOT exist!");
    }
  }

  /**
   * Always false on API 22 and later. Below that, it is true for 15000 ms after lastLogoutTime:
   * with lastLogoutTime 100000 and now 110000, 115000 > 110000 gives true.
   */
  public final boolean hasRecentlyLoggedOut() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      return false;
    }
    boolean hasRecentlyLoggedOut = this.lastLogoutTime+15000 > System.currentTimeMillis();
    AppLog.tag("SSO DAH").info("hasRecentlyLoggedOut: " + hasRecentlyLoggedOut);
    return hasRecentlyLoggedOut;
  }

  /**
   * Null, empty and "-1" are rejected first. Otherwise the id must equal the account's stored
   * "user_id" text, so "42" matches only a stored "42"; with no account the result is false.
   */
  public final boolean isActiveUser(String userId) {
    boolean result = false;
    if (userId == null || userId.isEmpty() || "-1".equals(userId)) {
      return false;
    }
    boolean exists = false;
    Account account = findActiveAccount();
    if (account != null) {
      activeAccount = account;
      exists = true;
    }

    if (exists) {
      if (activeAccount == null) {
        this.activeAccount = findActiveAccount();
      }
      result = userId.equals(activeAccount == null ? null : accountManager.getUserData(activeAccount, "user_id"));
    }
    return result;
  }

  /**
   * A null or empty token returns without doing anything. Otherwise a DeviceAccount is built from
   * UserSettings2 and stored, with the token, as the environment's only account. On failure the
   * exception is rethrown after the steps in the catch block.
   */
  public final void addDeviceAccount(String accessToken) throws IllegalStateException, IllegalArgumentException, SecurityException {
    if (accessToken != null && !accessToken.isEmpty()) {
      UserSettings2 userSettings = UserSettings2.getInstance();

      DeviceAccount.Builder builder = new DeviceAccount.Builder(userSettings.userIdSubject.get(), accessToken);
      builder.setLoginType(userSettings.loginTypeSubject.get());
      builder.uidt = userSettings.uidtSubject.get();
      builder.lastName = userSettings.lastNameSubject.get();
      builder.firstName = userSettings.firstNameSubject.get();
      builder.gender = userSettings.genderSubject.get();
      builder.height = userSettings.heightSubject.get();
      builder.weight = userSettings.weightSubject.get();

      // The builder's flags are primitive booleans, so null settings become false here instead of
      // being unboxed.
      Boolean defaultHeight = userSettings.defaultHeightSubject.get();
      if (defaultHeight == null) {
        builder.defaultHeight = false;
      } else {
        builder.defaultHeight = defaultHeight;
      }

      Boolean defaultWeight = userSettings.defaultWeightSubject.get();
      if (defaultWeight == null) {
        builder.defaultWeight = false;
      } else {
        builder.defaultWeight = defaultWeight;
      }

      builder.email = userSettings.emailSubject.get();
      builder.avatarUrl = userSettings.avatarUrlSubject.get();
      builder.docomoId = userSettings.docomoIdSubject.get();
      builder.premiumUser = userSettings.premiumSubject.get();
      builder.environment = UserHelper.getEnvironment();
      builder.emailConfirmed = userSettings.emailConfirmedSubject.get();

      // birthdateSubject.get() must be non-null here. The birthday is passed on only when
      // isValidDate accepts it; otherwise it stays null and addAccount2 omits the key.
      if (ProfileValueUtils.isValidDate(userSettings.birthdateSubject.get().getTimeInMillis())) {
        builder.birthday = userSettings.birthdateSubject.get().getTimeInMillis();
      }

      DeviceAccount account = builder.build();
      AppLog.tag("SSO DAH").info("Trying to add device account: " + account.toString());

      try {
        // Set before the account is added, so Webservice has the token even when adding fails.
        Webservice.setAccessToken(accessToken);

        Account newAccount = addAccount2(account);
        activeAccount = newAccount;
        accountManager.setAuthToken(activeAccount, "dradatro", account.accessToken);
        UserSettings2.getInstance().accessTokenSubject.notifyChange();
      } catch (Exception e) {
        AppLog.tag("SSO DAH").error(e, "Adding DeviceAccount failed");
        // On failure the token is kept in UserSettings2 instead, and addFailed records the
        // failure.
        userSettings.accessTokenSubject.set(accessToken);
        this.addFailed = true;
        throw e;
      }
    }
  }

  /**
   * Replaces any account of the current environment with a new one named by accountName and
   * returns it. Throws IllegalArgumentException for userId -1, and IllegalStateException when both
   * add attempts fail.
   */
  @NonNull
  private Account addAccount2(DeviceAccount deviceAccount) throws IllegalStateException, IllegalArgumentException, SecurityException {
    boolean accountExists = false;
    boolean isAccountAdded;
    Account account = findActiveAccount();
    if (account != null) {
      activeAccount = account;
      accountExists = true;
    }


    if (accountExists) {
      // an existing account of this environment is replaced
      removeAllAccounts2();
    }

    // userId is unboxed for the -1 comparison and loginType is dereferenced, so both must be
    // non-null here.
    if (deviceAccount.userId == -1 || TextUtils.isEmpty(deviceAccount.loginType.name())) {
      String message = "Adding device account "
                       + deviceAccount.accountName + " with userId: "
                       + deviceAccount.userId + " environment: "
                       + UserHelper.getEnvironment() + " loginType: "
                       + deviceAccount.loginType.name() + " is not possible";
      throw new IllegalArgumentException(message);
    }

    // AccountManager user data holds only strings, so values are converted with String.valueOf.
    // The keys are the ones that loginUsingActiveDeviceAccount2 and findActiveAccount read back.
    Bundle extraData = new Bundle();
    extraData.putString("environment", UserHelper.getEnvironment());
    extraData.putString("user_id", String.valueOf(deviceAccount.userId));
    extraData.putString("uidt", deviceAccount.uidt);
    extraData.putString("first_name", deviceAccount.firstName);
    extraData.putString("last_name", deviceAccount.lastName);
    // The birthday key is left out when null, so a later login leaves the birthdate setting alone.
    if (deviceAccount.birthday != null) {
      extraData.putString("birthday", String.valueOf(deviceAccount.birthday));
    }
    extraData.putString("gender", deviceAccount.gender);
    extraData.putString("height", String.valueOf(deviceAccount.height));
    extraData.putString("weight", String.valueOf(deviceAccount.weight));
    extraData.putString("is_default_height", String.valueOf(deviceAccount.defaultHeight));
    extraData.putString("is_default_weight", String.valueOf(deviceAccount.defaultWeight));
    extraData.putString("login_type", deviceAccount.loginType.name());
    extraData.putString("email", deviceAccount.email);
    extraData.putString("avatar_url", deviceAccount.avatarUrl);
    extraData.putString("docomo_id", deviceAccount.docomoId);
    extraData.putString("is_email_confirmed", String.valueOf(deviceAccount.emailConfirmed));
    if (deviceAccount.docomoRefreshToken != null) {
      extraData.putString("docomo_refresh_token", deviceAccount.docomoRefreshToken);
    }
    // Premium state comes from UserSettings2 rather than from deviceAccount, and booleanValue
    // requires it to be non-null.
    extraData.putString("is_premium_user", String.valueOf(UserSettings2.getInstance().premiumSubject.get().booleanValue()));

    Account newAccount = new Account(deviceAccount.accountName, "com.dradatro");

    // The account is added without a password. addAccountExplicitly returns false when it cannot
    // add the account, for example when one with that name and type already exists.
    isAccountAdded = accountManager.addAccountExplicitly(newAccount, null, extraData);

    if (!isAccountAdded) {
      // retry with just adding another whitespace
      AppLog.tag("SSO DAH").info("addAccount() > isAccountAdded: " + isAccountAdded + ", RETRY happening");

      // The second try appends a newline character, so the name differs from the first attempt.
      newAccount = new Account(deviceAccount.accountName + '\n', "com.dradatro");
      isAccountAdded = accountManager.addAccountExplicitly(newAccount, null, extraData);
    }

    if (!isAccountAdded) {
      throw new IllegalStateException("Could not add account, AccountManager.addAccountExplicitly failed");
    }
    return newAccount;
  }

  /**
   * Returns the first account of the app's type whose "environment" user data equals
   * UserHelper.getEnvironment(), or null. The environment is the receiver of equals, so it must be
   * non-null; accounts lacking the key never match.
   */
  @Nullable
  public final Account findActiveAccount() {
    String environment = UserHelper.getEnvironment();
    Account[] accounts = accountManager.getAccountsByType("com.dradatro");

    for (Account account : accounts) {
      String accountEnvironment = accountManager.getUserData(account, "environment");
      if (environment.equals(accountEnvironment)) {
        return account;
      }
    }
    return null;
  }

  /**
   * Uses the same environment filter as findActiveAccount but collects every match; the list is
   * empty when there are none.
   */
  @NonNull
  private List<Account> getAccountsForEnvironment() {
    String environment = UserHelper.getEnvironment();
    Account[] accounts = accountManager.getAccountsByType("com.dradatro");

    List<Account> accountList = new ArrayList<>();

    for (Account account : accounts) {
      String accountEnvironment = accountManager.getUserData(account, "environment");
      if (environment.equals(accountEnvironment)) {
        accountList.add(account);
      }
    }
    return accountList;
  }

  /**
   * The e-mail address stored with the active device account, or null without one.
   */
  public final String getEmail() {
    return getUserData("email");
  }

  /**
   * Returns null when no account exists for the environment or the key was never stored.
   */
  public final String getUserData(String key) {
    if (activeAccount == null) {
      this.activeAccount = findActiveAccount();
    }
    if (activeAccount == null) {
      return null;
    }
    return accountManager.getUserData(activeAccount, key);
  }
}
