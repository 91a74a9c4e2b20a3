/*
 * Links the local UserSettings2 store, the web service and the Android device account for the
 * signed-in user. Static upload methods push changed settings or an avatar file. fetchUserData
 * asks for the current-user record, and the reply flows through MeResponseCallback into
 * handleMeResponse, which writes server values into settings via updateUserData2, mirrors them
 * into the AccountManager account, and refreshes connection flags and abilities. logout2 clears
 * token, session, settings, abilities and WebView cookies. Progress goes out on intSubject: 1
 * after a handled reply and 2 after logout.
 */
package app.ui;

import android.accounts.Account;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.SubscriptionData;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;
import at.dradatro.server.comm.resources.data.user.UserData;
import at.dradatro.server.comm.resources.data.user.UserSettings;

import com.dradatro.android.webservice.Webservice;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class UserHelper {
    /**
     * The environment name copied into each device account built in handleMeResponse. It is
     * volatile so that a value set on one thread is seen by callback threads.
     */
    private static volatile String environment = "production";

    public interface UserHelperMarker {
    }

    /**
     * Receives true on success and false on failure from the webservice callbacks in this package.
     */
    public interface UserDataListener {
        void onResult(boolean success);
    }

    public static String getEnvironment() {
        return environment;
    }

    public static void setEnvironment(String env) {
        environment = env;
    }

    /**
     * Does nothing unless the settings report unsaved changes. With no listener, the outcome is
     * only logged.
     */
    public static void uploadUserData() {
        final UserSettings2 settings = UserSettings2.getInstance();
        if (settings.hasUnsavedChanges()) {
            Webservice.updateUser(new UserDataFactory(settings), new UserDataUploadCallback(settings, null));
        }
    }

    /**
     * When nothing is unsaved, no request is made and the listener is never called, so callers
     * must not wait on it.
     */
    public static void uploadUserData(UserDataListener userDataListener) {
        final UserSettings2 settings = UserSettings2.getInstance();
        if (settings.hasUnsavedChanges()) {
            Webservice.updateUser(new UserDataFactory(settings), new UserDataUploadCallback(settings, userDataListener));
        }
    }

    public static void uploadAvatarPhoto(final Context context, File file) {
        final UserSettings2 settings = UserSettings2.getInstance();
        // The stored userId is unboxed here, so it must be set. The callback keeps the returned
        // avatar URL only when it is non-null, writing it both to settings and to the device
        // account's avatar_url; errors are only logged.
        Webservice.uploadAvatar(settings.userId.get().longValue(), new UploadAvatarRequestFactory(file), new WebserviceCallback() {
            @Override
            public final void onSuccess(int responseCode, Object responseContent) {
                Logger.forTag("UserHelper").info("uploadAvatarPhoto: onSuccess");
                if (responseContent != null && (responseContent instanceof UploadAvatarResponse)) {
                    UploadAvatarResponse uploadAvatarResponse = (UploadAvatarResponse) responseContent;
                    if (uploadAvatarResponse.getAvatarUrl() != null) {
                        settings.avatarUrl.set(uploadAvatarResponse.getAvatarUrl());
                        DeviceAccountHandler.getInstance(context).updateUserData("avatar_url", uploadAvatarResponse.getAvatarUrl());
                    }
                }
            }

            @Override
            public final void onError(int responseCode, Exception responseException, String responseData) {
                Logger.forTag("UserHelper").info("uploadAvatarPhoto: onError");
            }
        });
    }

    /**
     * Logs out and also removes the device accounts.
     */
    public boolean logout3(Context context) {
        return logout2(context, true);
    }

    public final boolean logout2(Context context, boolean clearDeviceAccount) {
        UserSettings2 userSettings2 = UserSettings2.getInstance();
        // Returns false and changes nothing unless isPremium() is true.
        if (userSettings2.isPremium()) {
            if (UserSettings2.hasActiveSession(context)) {
                FacebookSessions.getInstance(context).logout();
            }
            // Only with clearDeviceAccount are all device accounts removed and the logout time
            // recorded.
            if (clearDeviceAccount) {
                DeviceAccountHandler.getInstance(context).removeAllAccounts2();
                DeviceAccountHandler.getInstance(context).lastLogoutTime = System.currentTimeMillis();
            }
            Webservice.setAccessToken(null);
            Webservice.clearSession();
            userSettings2.clearData();
            AbilityManager abilityManager = AbilityManager.getInstance();
            abilityManager.abilities.clear();
            // Stores the now-empty ability list as a '#'-joined string, which is empty, then
            // notifies subscribers so they see no abilities.
            abilityManager.abilitiesPreference.set(TextUtils.join("#", abilityManager.abilities.toArray(new String[0])));
            abilityManager.abilitiesProvider.onNext(abilityManager);
            // Cookie removal runs on a new thread, so intSubject gets 2 and true is returned
            // without waiting for the cookies to be gone.
            new Thread(new CookieCleaner(context)).start();
            userSettings2.intSubject.onNext(2);
            return true;
        }
        return false;
    }

    /**
     * Clears all WebView cookies. From Lollipop on, it flushes and then removes them through
     * CookieManager; before that, it syncs through CookieSyncManager and uses the older removal
     * call.
     */
    final class CookieCleaner implements Runnable {
        private final Context context;

        public CookieCleaner(Context context) {
            this.context = context;
        }

        @Override
        public final void run() {
            CookieManager cookieManager = CookieManager.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
                cookieManager.removeAllCookies(null);
                return;
            }
            // On older versions, CookieSyncManager.getInstance fails unless createInstance has
            // been called first.
            CookieSyncManager.createInstance(this.context);
            CookieSyncManager.getInstance().sync();
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Requests the current-user record only when isPremium() is true and an access token exists;
     * in either other case it only logs and the listener is never called. The application context
     * is passed on so the callback does not keep the caller's context.
     */
    public final void fetchUserData(final Context context, final UserDataListener userDataListener) {
        if (UserSettings2.getInstance().isPremium()) {
            Logger.forTag("UserHelper").info("fetch user data from server called!");
            String accessToken = Webservice.getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                Logger.forTag("UserHelper").error("UserHelper > Webservice access token is null or empty!!!");
                return;
            }
            final Context applicationContext = context.getApplicationContext();
            Webservice.getMe(new MeRequestFactory(), new MeResponseCallback(this, applicationContext, userDataListener));
            return;
        }
        Logger.forTag("UserHelper").warn("UserHelper > User is not logged in!!");
    }

    /**
     * Copies each non-null field of a server UserData into UserSettings2, some through
     * update(value, true) and some through set. A null field leaves the local value alone, except
     * that the default-height and default-weight flags fall back to false, and the docomo status
     * and enabled flags are cleared when no docomo id is present.
     */
    public static void updateUserData2(Context context, UserData userData) {
        UserSettings2 userSettings2 = UserSettings2.getInstance();
        if (userData.getFirstName() != null) {
            userSettings2.firstName.update(userData.getFirstName(), true);
        }
        if (userData.getLastName() != null) {
            userSettings2.lastName.update(userData.getLastName(), true);
        }
        if (userData.getHeight() != null) {
            userSettings2.height.update(userData.getHeight(), true);
        }
        if (userData.getIsDefaultHeight() != null) {
            userSettings2.isDefaultHeight.set(userData.getIsDefaultHeight());
        } else {
            userSettings2.isDefaultHeight.set(false);
        }
        if (userData.getActivityLevel() != null) {
            userSettings2.activityLevel.update(userData.getActivityLevel(), true);
        }
        if (userData.getIsDefaultActivityLevel() != null) {
            userSettings2.isDefaultActivityLevel.set(userData.getIsDefaultActivityLevel());
        }
        if (userData.getWeight() != null) {
            userSettings2.weight.update(userData.getWeight(), true);
        }
        if (userData.getIsDefaultWeight() != null) {
            userSettings2.isDefaultWeight.set(userData.getIsDefaultWeight());
        } else {
            userSettings2.isDefaultWeight.set(false);
        }
        if (userData.getCreatedAt() != null) {
            userSettings2.createdAt.set(Long.valueOf(userData.getCreatedAt().getTime()));
        }
        // Google profile photos are skipped; other avatar URLs are switched to the big variant
        if (userData.getAvatarUrl() != null && !userData.getAvatarUrl().startsWith("https://plus.google.com/s2/photos/profile/")) {
            // For example, ".../original.avatar?x" and ".../big.avatar?x" both become
            // ".../big.avatar.?x". The result is written only when it differs from the stored URL.
            String replace = userData.getAvatarUrl().replace("original.avatar?", "big.avatar.?").replace("big.avatar?", "big.avatar.?");
            if (!replace.equals(userSettings2.avatarUrl.get())) {
                userSettings2.avatarUrl.update(replace, true);
            }
        }
        if (userData.getUnit() != null) {
            // The reverse of UserDataFactory's mapping: server 0 becomes local 1, and any other
            // value becomes 2.
            userSettings2.unit.update(userData.getUnit().byteValue() == 0 ? 1 : 2, true);
        }
        if (userData.getWeightUnit() != null) {
            int intValue = userData.getWeightUnit().intValue();
            // A server weight unit of 2 is stored as 1; other values pass through unchanged.
            if (intValue == 2) {
                intValue = 1;
            }
            userSettings2.weightUnit.update(intValue, true);
        }
        if (userData.getTemperatureUnit() != null) {
            userSettings2.temperatureUnit.set(userData.getTemperatureUnit());
        }
        if (userData.getGender() != null) {
            userSettings2.gender.update(userData.getGender().toLowerCase(Locale.US), true);
        }
        if (userData.getMembershipStatus() != null) {
            userSettings2.membershipStatus.update(userData.getMembershipStatus(), true);
        }
        // -1 means no paid subscription was found. When the subscription list exists, the result
        // is stored in paidContractSince even if it is still -1.
        long j = -1;
        if (userData.getSubscriptions() != null) {
            for (SubscriptionData subscriptionData : userData.getSubscriptions()) {
                // Track the earliest paid contract start
                if (subscriptionData.getStatus() != null && subscriptionData.getStatus().equals("paid") && subscriptionData.getPaidContractSince() != null && (subscriptionData.getPaidContractSince().longValue() < j || j == -1)) {
                    j = subscriptionData.getPaidContractSince().longValue();
                }
                // Each subscription overwrites membershipStatus, validFrom and validTo, so the
                // last one in the list wins, replacing the membershipStatus set above. An inactive
                // or non-gold subscription sets an empty status. An active gold trial gives
                // "gold.trial", and gold with an unlisted status gives just "gold".
                String str = "";
                if (subscriptionData.getActive()) {
                    if (subscriptionData.getPlanName().equals("gold")) {
                        str = subscriptionData.getPlanName();
                        if (subscriptionData.getStatus().equals("paid")) {
                            str = str + "." + subscriptionData.getStatus();
                        } else if (subscriptionData.getStatus().equals("trial")) {
                            str = str + "." + subscriptionData.getStatus();
                        } else if (subscriptionData.getStatus().equals("gift")) {
                            str = str + "." + subscriptionData.getStatus();
                        } else if (subscriptionData.getStatus().equals("activated")) {
                            str = str + "." + subscriptionData.getStatus();
                        }
                    }
                    // The payment provider is taken only from active subscriptions, and only when
                    // it is non-null.
                    if (subscriptionData.getPaymentProvider() != null) {
                        userSettings2.paymentProvider.update(subscriptionData.getPaymentProvider(), true);
                    }
                }
                userSettings2.membershipStatus.update(str, true);
                userSettings2.validFrom.set(subscriptionData.getValidFrom());
                userSettings2.validTo.set(subscriptionData.getValidTo());
            }
            userSettings2.paidContractSince.update(Long.valueOf(j), true);
        }
        if (userData.getCountryCode() != null) {
            userSettings2.countryCode.update(userData.getCountryCode(), true);
        }
        if (userData.getBirthday() != null) {
            userSettings2.setBirthdate(userData.getBirthday().longValue());
        }
        if (userData.getAgbAccepted() != null) {
            userSettings2.agbAccepted.set(userData.getAgbAccepted());
        }
        if (userData.getActivityLevel() != null) {
            userSettings2.activityLevel.set(userData.getActivityLevel());
        }
        userSettings2.syncSportDevices(userData.getSportDevices());
        // A missing or empty docomo id clears the contract status and enabled flag but leaves the
        // stored docomo id as it is. With an id present, a missing contract status is stored as 0.
        if (userData.getDocomoUserId() == null || userData.getDocomoUserId().length() <= 0) {
            userSettings2.docomoContractStatus.clear();
            userSettings2.docomoEnabled.clear();
        } else {
            userSettings2.docomoEnabled.set(true);
            userSettings2.docomoUserId.set(userData.getDocomoUserId());
            if (userData.getDocomoContractStatus() != null) {
                userSettings2.docomoContractStatus.set(userData.getDocomoContractStatus());
            } else {
                userSettings2.docomoContractStatus.set(0);
            }
        }
        if (userData.getEmail() != null) {
            userSettings2.email.update(userData.getEmail(), true);
        }
        if (userData.getUidt() != null) {
            userSettings2.uidt.update(userData.getUidt(), true);
        }
        if (userData.getGuid() != null) {
            userSettings2.guid.update(userData.getGuid(), true);
        }
        // As on the upload side, only a positive fat ratio replaces the stored one.
        if (userData.getFatRatio() != null && userData.getFatRatio().floatValue() > 0.0f) {
            userSettings2.fatRatio.set(userData.getFatRatio());
        }
        if (userData.getIsEmailConfirmed() != null) {
            userSettings2.emailConfirmed.set(userData.getIsEmailConfirmed());
        }
        // The stored userId is unboxed here, so it must be non-null.
        SportDeviceStore.getInstance(context).syncDevices(userData.getSportDevices(), userSettings2.userId.get().longValue());
    }

    /**
     * Applies a current-user reply. The whole reply is dropped when no user is stored (null or -1)
     * or the stored id differs from the response id. Otherwise it updates settings, then the
     * device account, connection flags and abilities, and finally signals intSubject and
     * meResponseSubject.
     */
    protected static void handleMeResponse(Context context, MeResponse meResponse) {
        Logger.forTag("UserHelper").info("onUsersMeSuccess");
        UserSettings2 userSettings2 = UserSettings2.getInstance();
        UserData userData = meResponse.getUserInfo().getUserData();
        Long l = userSettings2.userId.get();
        // The response's int id is widened to a Long before comparing. For example, a stored 42
        // against a response 42 passes, while a stored -1 always fails.
        if (l == null || l.longValue() == -1 || !l.equals(Long.valueOf(userData.getId().intValue()))) {
            Logger.forTag("UserHelper").error("onUsersMeSuccess loggedInUserId does not match to the one from response!" + l + " != " + userData.getId());
            return;
        }
        updateUserData2(context, userData);
        // uidt is set again even when null, whereas updateUserData2 only took it when non-null.
        // clearChangeFlags then clears the change flags left by the updates above.
        userSettings2.uidt.set(userData.getUidt());
        userSettings2.clearChangeFlags();
        // Mirror the received user data into the device account
        DeviceAccountHandler deviceAccountHandler = DeviceAccountHandler.getInstance(context);
        if (userData != null) {
            Account account = deviceAccountHandler.findActiveAccount();
            boolean hasDeviceAccount;
            // The found account is cached as active. Without one, the whole device-account mirror
            // is skipped.
            if (account != null) {
                deviceAccountHandler.activeAccount = account;
                hasDeviceAccount = true;
            } else {
                hasDeviceAccount = false;
            }
            if (hasDeviceAccount) {
                Long userId = userData.getId() == null ? null : Long.valueOf(userData.getId().longValue());
                // The builder gathers the server values; missing default flags become false so
                // that they are always written.
                DeviceAccount.Builder builder = new DeviceAccount.Builder(userId, null);
                builder.uidt = userData.getUidt();
                builder.firstName = userData.getFirstName();
                builder.lastName = userData.getLastName();
                builder.birthday = userData.getBirthday();
                builder.gender = userData.getGender();
                builder.height = userData.getHeight();
                builder.weight = userData.getWeight();
                Boolean isDefaultHeight = userData.getIsDefaultHeight();
                if (isDefaultHeight == null) {
                    builder.defaultHeight = false;
                } else {
                    builder.defaultHeight = isDefaultHeight;
                }
                Boolean isDefaultWeight = userData.getIsDefaultWeight();
                if (isDefaultWeight == null) {
                    builder.defaultWeight = false;
                } else {
                    builder.defaultWeight = isDefaultWeight;
                }
                builder.email = userData.getEmail();
                builder.avatarUrl = userData.getAvatarUrl();
                builder.docomoId = userData.getDocomoUserId();
                builder.docomoRefreshToken = UserSettings2.getInstance().docomoRefreshToken.get();
                builder.environment = environment;
                builder.emailConfirmed = userData.getIsEmailConfirmed();
                builder.premiumUser = UserSettings2.getInstance().premiumSubject.get();
                Logger.forTag("SSO DAH").info("updateUserData() > for " + userData.toString());
                DeviceAccount deviceUser = builder.build();
                // The account is looked up again only if activeAccount is still null here.
                if (deviceAccountHandler.activeAccount == null) {
                    deviceAccountHandler.activeAccount = deviceAccountHandler.findActiveAccount();
                }
                if (deviceAccountHandler.activeAccount == null) {
                    Logger.forTag("SSO DAH").info("updateUserDevice() > FAILED as user is null or device account does not exist!");
                } else if (!deviceAccountHandler.isActiveUser(String.valueOf(deviceUser.userId))) {
                    Logger.forTag("SSO DAH").error("update DeviceAccount FAILED as stored User is not the same! " + deviceUser.userId + " != " + deviceAccountHandler.getUserData("user_id"));
                } else {
                    // Each key is written only when its value is non-empty, or non-null for
                    // numbers and flags, so missing server values never blank out stored account
                    // data; docomo_id is checked only for null, so an empty id is still written.
                    if (!TextUtils.isEmpty(deviceUser.uidt)) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "uidt", deviceUser.uidt);
                    }
                    if (!TextUtils.isEmpty(deviceUser.firstName)) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "first_name", deviceUser.firstName);
                    }
                    if (!TextUtils.isEmpty(deviceUser.lastName)) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "last_name", deviceUser.lastName);
                    }
                    if (deviceUser.birthday != null) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "birthday", String.valueOf(deviceUser.birthday));
                    }
                    if (!TextUtils.isEmpty(deviceUser.gender)) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "gender", String.valueOf(deviceUser.gender));
                    }
                    if (deviceUser.height != null) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "height", String.valueOf(deviceUser.height));
                    }
                    if (deviceUser.weight != null) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "weight", String.valueOf(deviceUser.weight));
                    }
                    if (deviceUser.defaultHeight != null) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "is_default_height", String.valueOf(deviceUser.defaultHeight));
                    }
                    if (deviceUser.defaultWeight != null) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "is_default_weight", String.valueOf(deviceUser.defaultWeight));
                    }
                    if (!TextUtils.isEmpty(deviceUser.email)) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "email", deviceUser.email);
                    }
                    if (!TextUtils.isEmpty(deviceUser.avatarUrl)) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "avatar_url", deviceUser.avatarUrl);
                    }
                    if (deviceUser.docomoId != null) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "docomo_id", deviceUser.docomoId);
                    }
                    if (!TextUtils.isEmpty(deviceUser.docomoRefreshToken)) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "docomo_refresh_token", deviceUser.docomoRefreshToken);
                    }
                    if (deviceUser.premiumUser != null) {
                        deviceAccountHandler.accountManager.setUserData(deviceAccountHandler.activeAccount, "is_premium_user", String.valueOf(deviceUser.premiumUser));
                    }
                    Logger.forTag("SSO DAH").info("DeviceAccount used to updated AccountManager data: " + deviceUser.toString());
                }
            } else {
                Logger.forTag("SSO DAH").warn("updateUserData FAILED as user is null or device account does not exist!");
            }
        } else {
            Logger.forTag("SSO DAH").warn("updateUserData FAILED as user is null or device account does not exist!");
        }
        UserSettings userSettings = meResponse.getUserInfo().getUserSettings();
        if (userSettings != null) {
            // When the settings block is present, a missing connection flag is stored as false;
            // when it is absent, both flags are left unchanged.
            userSettings2.jalriNoConnected.set(Boolean.valueOf(userSettings.getJalriNoConnected() != null && userSettings.getJalriNoConnected().booleanValue()));
            userSettings2.garminConnected.set(Boolean.valueOf(userSettings.getGarminConnected() != null && userSettings.getGarminConnected().booleanValue()));
        }
        AbilityManager abilityManager = AbilityManager.getInstance();
        HashMap<String, Boolean> abilities = meResponse.getAbilities();
        if (abilities != null) {
            // The first load of abilities adds them and later loads update them; subscribers are
            // notified only when the reply contains abilities.
            if (abilityManager.abilities.isEmpty()) {
                abilityManager.addAbilities(abilities);
            } else {
                abilityManager.updateAbilities(abilities);
            }
            abilityManager.abilitiesProvider.onNext(abilityManager);
        }
        // These signals fire even when the device account could not be updated.
        userSettings2.intSubject.onNext(1);
        userSettings2.meResponseSubject.onNext(meResponse);
    }
}
