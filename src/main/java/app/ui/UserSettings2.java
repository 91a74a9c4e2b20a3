/*
 * Holds the user's account, profile, login and sync settings in one process-wide object. Each
 * value is a PersistedProperty tied to a storage key and to this object as its SettingsStore, and
 * getStorage hands out the storage field. Many later fields are second names for the same property
 * objects, so a write through any name is seen through all of them. Change flags feed
 * hasUnsavedChanges and are lowered by clearChangeFlags; clearData resets values and then lowers
 * the flags. syncSportDevices copies the newest Libra device from a server list into private
 * device settings.
 */
package app.ui;

import android.content.Context;

import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.v2.UserSportDevice;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import io.reactivex.subjects.PublishSubject;

public final class UserSettings2 implements SettingsStore {

    /**
     * volatile so that the double-checked test in getInstance never hands a thread a reference to
     * a partly built instance.
     */
    private static volatile UserSettings2 instance = null;

    public boolean initialized = false;

    /**
     * Private device settings, reached here only through this field. syncSportDevices fills them,
     * resetDeviceSync clears all of them, and clearData resets only their deviceId.
     */
    private final LibraDeviceSettings deviceSync = new LibraDeviceSettings(this);

    /**
     * The default -1 marks "no user": isRegistered, isPremium and getUserIdText all test for it.
     */
    public PersistedProperty<Long> userId = new PersistedProperty<>(Long.class, "userId", -1L, this);
    @Deprecated
    public PersistedProperty<String> webServiceAccessToken = new PersistedProperty<>(String.class, "WebServiceAccessToken", "", this);
    public PersistedProperty<Long> userLoginDate = new PersistedProperty<>(Long.class, "userLoginDate", -1L, this);
    /**
     * Reset by clearData but not counted by hasUnsavedChanges.
     */
    public PersistedProperty<String> email = new PersistedProperty<>(String.class, "EMail", "", this);
    /**
     * The default 1 is the e-mail login type, so a fresh object answers true to isEmailUser. The
     * other codes read in this class are 2, 3, 5 and 6.
     */
    public PersistedProperty<Integer> loginType = new PersistedProperty<>(Integer.class, "LoginType", 1, this);

    /**
     * Counted by hasUnsavedChanges and reset by clearData, like lastName, height and weight.
     */
    public PersistedProperty<String> firstName = new PersistedProperty<>(String.class, "FirstName", "", this);
    public PersistedProperty<String> lastName = new PersistedProperty<>(String.class, "LastName", "", this);

    /**
     * Height in meters.
     */
    public PersistedProperty<Float> height = new PersistedProperty<>(Float.class, "Height", 1.8F, this);

    /**
     * Weight in kilograms.
     */
    public PersistedProperty<Float> weight = new PersistedProperty<>(Float.class, "Weight", 75F, this);

    /**
     * Gender of the user
     */
    public PersistedProperty<String> gender = new PersistedProperty<>(String.class, "Gender", "m", this);

    /**
     * Membership status of the user
     */
    public PersistedProperty<String> membershipStatus = new PersistedProperty<>(String.class, "membershipStatus", "basic", this);

    /**
     * Payment provider used when subscribing premium
     */
    public PersistedProperty<String> paymentProvider = new PersistedProperty<>(String.class, "paymentProvider", "", this);

    /**
     * Premium since timestamp
     */
    public PersistedProperty<Long> goldSince = new PersistedProperty<>(Long.class, "goldSince", -1L, this);

    /**
     * Also reached as userIdTag and uidtSubject; clearData resets it.
     */
    public PersistedProperty<String> uidt = new PersistedProperty<>(String.class, "uidt", "", this);

    /**
     * Guid to identify users
     */
    public PersistedProperty<String> guid = new PersistedProperty<>(String.class, "guid", "", this);

    /**
     * Birthdate
     */
    public PersistedProperty<Calendar> birthdate = new PersistedProperty<>(Calendar.class, "Birthdate", Calendar.getInstance(), this);

    /**
     * CountryCode
     */
    public PersistedProperty<String> countryCode = new PersistedProperty<>(String.class, "CountryCode", "AT", this);

    /**
     * AvatarUrl
     */
    public PersistedProperty<String> avatarUrl = new PersistedProperty<>(String.class, "AvatarUrl", "", this);

    /**
     * AvatarUpdatedAt
     */
    public PersistedProperty<Long> avatarUpdatedAt = new PersistedProperty<>(Long.class, "AvatarUpdatedAt", 0L, this);

    /**
     * GamificationLastUpdatedAt
     */
    public PersistedProperty<Long> gamificationLastUpdatedAt = new PersistedProperty<>(Long.class, "GamificationLastUpdatedAt", 0L, this);

    /**
     * My Fitness Pal connected
     */
    public PersistedProperty<Boolean> jalriNoConnected = new PersistedProperty<>(Boolean.class, "MY_FITNESS_PAL_CONNECTED", false, this);

    /**
     * docomoConnected
     */
    public PersistedProperty<Boolean> docomoConnected = new PersistedProperty<>(Boolean.class, "docomoConnected", false, this);

    /**
     * docomoId
     */
    public PersistedProperty<String> docomoId = new PersistedProperty<>(String.class, "docomoId", "", this);

    /**
     * docomoEmail
     */
    public PersistedProperty<String> docomoEmail = new PersistedProperty<>(String.class, "docomoEmail", "", this);

    /**
     * docomoContractStatus
     */
    public PersistedProperty<Integer> docomoContractStatus = new PersistedProperty<>(Integer.class, "docomoContractStatus", -1, this);

    /**
     * Google Fit connected
     */
    public PersistedProperty<Boolean> googleFitConnected = new PersistedProperty<>(Boolean.class, "GOOGLE_FIT_CONNECTED", false, this);

    /**
     * Google Fit sync start
     */
    public PersistedProperty<Long> googleFitSyncStart = new PersistedProperty<>(Long.class, "googleFitSyncStart", Long.MAX_VALUE, this);

    /**
     * Google Dradatro connected
     */
    public PersistedProperty<Boolean> googleDradatroConnected = new PersistedProperty<>(Boolean.class, "GOOGLE_DRADATRO_CONNECTED", false, this);

    /**
     * clearData resets it and clearChangeFlags lowers its flag, but hasUnsavedChanges never reads
     * it.
     */
    public PersistedProperty<Long> heartrateLastUpdatedAt = new PersistedProperty<>(Long.class, "heartrateLastUpdatedAt", 0L, this);

    /**
     * Starts at 1 rather than 0. clearData resets it together with the three session sync markers
     * below.
     */
    public PersistedProperty<Long> lastV2SessionSyncAt = new PersistedProperty<>(Long.class, "lastV2SessionSyncAt", 1L, this);

    public PersistedProperty<Long> lastV2SessionSyncAtLocalTime = new PersistedProperty<>(Long.class, "lastV2SessionSyncAtLocalTime", 1L, this);

    public PersistedProperty<Long> lastV3SessionSyncUntil = new PersistedProperty<>(Long.class, "lastV3SessionSyncUntil", 1L, this);

    public PersistedProperty<Long> lastV3SessionSyncAtLocalTime = new PersistedProperty<>(Long.class, "lastV3SessionSyncAtLocalTime", 1L, this);

    /**
     * isDefaultWeight
     */
    public PersistedProperty<Boolean> isDefaultWeight = new PersistedProperty<>(Boolean.class, "isDefaultWeight", true, this);

    /**
     * isDefaultHeight
     */
    public PersistedProperty<Boolean> isDefaultHeight = new PersistedProperty<>(Boolean.class, "isDefaultHeight", true, this);

    /**
     * isDefaultActivityLevel
     */
    public PersistedProperty<Boolean> isDefaultActivityLevel = new PersistedProperty<>(Boolean.class, "isDefaultActivityLevel", false, this);

    /**
     * AGB accepted
     */
    public PersistedProperty<Boolean> agbAccepted = new PersistedProperty<>(Boolean.class, "agbAccepted", false, this);

    /**
     * hasBirthday
     */
    public PersistedProperty<Boolean> hasBirthday = new PersistedProperty<>(Boolean.class, "hasBirthday", false, this);

    /**
     * Unit system
     */
    public PersistedProperty<Integer> unitSystem = new PersistedProperty<>(Integer.class, "UnitSystem", 1, this);

    /**
     * Unit system for temperature
     */
    public PersistedProperty<Integer> unitSystemTemperature = new PersistedProperty<>(Integer.class, "UnitSystemTemperature", 0, this);

    /**
     * Unit system for weight
     */
    public PersistedProperty<Integer> unitSystemWeight = new PersistedProperty<>(Integer.class, "UnitSystemWeight", 0, this);

    /**
     * Also reached as registeredAt. Its default is -1, like userId, and clearData resets it.
     */
    public PersistedProperty<Long> createdAt = new PersistedProperty<>(Long.class, "createdAt", -1L, this);

    /**
     * Body Fat Percentage
     */
    public PersistedProperty<Float> bodyFatPercentage = new PersistedProperty<>(Float.class, "BodyFatPercentage", -1F, this);

    /**
     * clearData resets it, but syncSportDevices does not read it; that method checks
     * scheduledLibraDeviceIdToRemove instead.
     */
    public PersistedProperty<String> scheduledOrbitDeviceIdToRemove = new PersistedProperty<>(String.class, "scheduledOrbitDeviceIdToRemove", "", this);

    /**
     * syncSportDevices compares the newest server device's raw udid with this value. On a match it
     * leaves the stored device info alone.
     */
    public PersistedProperty<String> scheduledLibraDeviceIdToRemove = new PersistedProperty<>(String.class, "scheduledLibraDeviceIdToRemove", "", this);

    /**
     * Counted by hasUnsavedChanges and reset by clearData.
     */
    public PersistedProperty<Integer> activityLevel = new PersistedProperty<>(Integer.class, "ActivityLevel", 4, this);

    public PersistedProperty<Boolean> isGarminConnected = new PersistedProperty<>(Boolean.class, "isGarminConnected", false, this);

    public PersistedProperty<String> privacySettingId = new PersistedProperty<>(String.class, "privacySettingId", "", this);

    public PersistedProperty<Boolean> isLeaderboardCoreVisible = new PersistedProperty<>(Boolean.class, "isLeaderboardCoreVisible", true, this);

    public PersistedProperty<Boolean> isLeaderboardMeVisible = new PersistedProperty<>(Boolean.class, "isLeaderboardMeVisible", true, this);

    /**
     * Defaults to true, so a fresh store reports the dialog as already shown; clearData calls
     * reset on it.
     */
    public PersistedProperty<Boolean> premiumUnlockWelcomeDialogShown = new PersistedProperty<>(Boolean.class, "premiumUnlockWelcomeDialogShown", true, this);

    /**
     * Reached under four more names (premiumSubject, premium, premiumSetting, premiumStatus).
     * clearData does not reset it, and isPremium does not read it: isPremium decides from userId
     * and loginType.
     */
    public PersistedProperty<Boolean> isGoldUser = new PersistedProperty<>(Boolean.class, "IsGoldUser", false, this);

    public PersistedProperty<Long> premiumValidFrom = new PersistedProperty<>(Long.class, "premiumValidFrom", 0L, this);

    public PersistedProperty<Long> premiumValidTo = new PersistedProperty<>(Long.class, "premiumValidTo", 0L, this);

    public PersistedProperty<Boolean> isEmailConfirmed = new PersistedProperty<>(Boolean.class, "isEmailConfirmed", false, this);

    public PersistedProperty<Boolean> isExpertModeChinese = new PersistedProperty<>(Boolean.class, "isExpertModeChinese", false, this);

    public PersistedProperty<Long> lastSampleSyncCompletedAtLocal = new PersistedProperty<>(Long.class, "lastSampleSyncCompletedAtLocal", 1L, this);

    /**
     * Not among the properties clearData resets, and not in the setting01 to setting50 list.
     */
    public PersistedProperty<String> accessToken = new PersistedProperty<>(String.class, "accessToken", "", this);

    /**
     * isLoggedIn does not read this property; it decides through isPremium from userId and
     * loginType.
     */
    public PersistedProperty<Boolean> loggedIn = new PersistedProperty<>(Boolean.class, "loggedIn", false, this);

    public PersistedProperty<Boolean> loginInProgress = new PersistedProperty<>(Boolean.class, "loginInProgress", false, this);
    public PersistedProperty<Boolean> registrationCompleted = new PersistedProperty<>(Boolean.class, "registrationCompleted", false, this);

    public PersistedProperty<Boolean> syncPending = new PersistedProperty<>(Boolean.class, "syncPending", false, this);

    public PersistedProperty<Boolean> thirdPartyLogin = new PersistedProperty<>(Boolean.class, "thirdPartyLogin", false, this);

    public PersistedProperty<Boolean> oneTimeHit = new PersistedProperty<>(Boolean.class, "oneTimeHit", false, this);

    public PersistedProperty<Boolean> googlePlusConnected = new PersistedProperty<>(Boolean.class, "googlePlusConnected", false, this);

    public PersistedProperty<String> languageSetting = new PersistedProperty<>(String.class, "language", "", this);

    public PersistedProperty<String> localeSetting = new PersistedProperty<>(String.class, "locale", "", this);

    public PersistedProperty<String> userIdString = new PersistedProperty<>(String.class, "userIdString", "", this);

    public PersistedProperty<String> docomoUserId = new PersistedProperty<>(String.class, "docomoUserId", "", this);

    public PersistedProperty<String> docomoRefreshToken = new PersistedProperty<>(String.class, "docomoRefreshToken", "", this);

    public PersistedProperty<String> accountType = new PersistedProperty<>(String.class, "accountType", "", this);

    public PersistedProperty<Integer> userLevel = new PersistedProperty<>(Integer.class, "userLevel", 0, this);

    public PersistedProperty<Long> paidContractSince = new PersistedProperty<>(Long.class, "paidContractSince", -1L, this);

    public PersistedProperty<Integer> usOrUkState = new PersistedProperty<>(Integer.class, "usOrUkState", -1, this);

    public PersistedProperty<Integer> notUsState = new PersistedProperty<>(Integer.class, "notUsState", -1, this);

    public PersistedProperty<Integer> notUsOrUkState = new PersistedProperty<>(Integer.class, "notUsOrUkState", -1, this);

    /*
     * The names below are the ones other classes read and write; each stands for the property it
     * is set to, under the same storage key.
     */
    public final PersistedProperty<Long> userIdSubject = userId;
    /**
     * These initializers must stay below the properties they name. Field initializers run in
     * declaration order, so moving one above its target would leave it null.
     */
    public final PersistedProperty<String> userIdTag = uidt;
    public final PersistedProperty<String> uidtSubject = uidt;
    public final PersistedProperty<Integer> loginTypeSubject = loginType;
    public final PersistedProperty<Integer> loginProvider = loginType;
    public final PersistedProperty<Integer> loginMethod = loginType;
    public final PersistedProperty<Integer> typeSetting = loginType;
    public final PersistedProperty<Integer> loginProviderSubject = loginType;
    public final PersistedProperty<Long> lastLoginTimeSubject = userLoginDate;
    public final PersistedProperty<Long> registeredAt = createdAt;
    public final PersistedProperty<String> emailSubject = email;
    public final PersistedProperty<String> userEmail = email;
    public final PersistedProperty<String> accessTokenSubject = accessToken;
    public final PersistedProperty<Boolean> loggedInSubject = loggedIn;
    public final PersistedProperty<Boolean> thirdPartyLoginSubject = thirdPartyLogin;
    public final PersistedProperty<String> firstNameSubject = firstName;
    public final PersistedProperty<String> lastNameSubject = lastName;
    public final PersistedProperty<Float> heightSubject = height;
    public final PersistedProperty<Float> weightSubject = weight;
    public final PersistedProperty<String> genderSubject = gender;
    public final PersistedProperty<String> genderSetting = gender;
    public final PersistedProperty<Calendar> birthdateSubject = birthdate;
    public final PersistedProperty<Calendar> birthdateSetting = birthdate;
    public final PersistedProperty<Calendar> birthday = birthdate;
    public final PersistedProperty<String> avatarUrlSubject = avatarUrl;
    public final PersistedProperty<String> avatar = avatarUrl;
    public final PersistedProperty<Boolean> defaultWeightSubject = isDefaultWeight;
    public final PersistedProperty<Boolean> weightDefault = isDefaultWeight;
    public final PersistedProperty<Boolean> defaultHeightSubject = isDefaultHeight;
    public final PersistedProperty<Boolean> heightDefault = isDefaultHeight;
    public final PersistedProperty<Boolean> emailConfirmedSubject = isEmailConfirmed;
    public final PersistedProperty<Boolean> emailConfirmed = isEmailConfirmed;
    public final PersistedProperty<String> docomoIdSubject = docomoId;
    public final PersistedProperty<Boolean> docomoConnectedSubject = docomoConnected;
    public final PersistedProperty<Boolean> docomoEnabled = docomoConnected;
    public final PersistedProperty<Integer> contractStatusSubject = docomoContractStatus;
    public final PersistedProperty<Boolean> mfpConnectedSubject = jalriNoConnected;
    public final PersistedProperty<Boolean> premiumSubject = isGoldUser;
    public final PersistedProperty<Boolean> premium = isGoldUser;
    public final PersistedProperty<Boolean> premiumSetting = isGoldUser;
    public final PersistedProperty<Boolean> premiumStatus = isGoldUser;
    public final PersistedProperty<Integer> unit = unitSystem;
    public final PersistedProperty<Integer> weightUnit = unitSystemWeight;
    public final PersistedProperty<Integer> temperatureUnit = unitSystemTemperature;
    public final PersistedProperty<Float> fatRatio = bodyFatPercentage;
    public final PersistedProperty<Boolean> garminConnected = isGarminConnected;
    public final PersistedProperty<Boolean> termsAccepted = agbAccepted;
    public final PersistedProperty<Long> validFrom = premiumValidFrom;
    public final PersistedProperty<Long> validTo = premiumValidTo;

    /*
     * The stored properties in declaration order, for callers that go through all of them.
     */
    public final PersistedProperty<?> setting01 = userId;
    /**
     * The list holds fifty entries. Properties such as scheduledLibraDeviceIdToRemove,
     * accessToken, loggedIn and the later ones are not in it.
     */
    public final PersistedProperty<?> setting02 = webServiceAccessToken;
    public final PersistedProperty<?> setting03 = userLoginDate;
    public final PersistedProperty<?> setting04 = email;
    public final PersistedProperty<?> setting05 = loginType;
    public final PersistedProperty<?> setting06 = firstName;
    public final PersistedProperty<?> setting07 = lastName;
    public final PersistedProperty<?> setting08 = height;
    public final PersistedProperty<?> setting09 = weight;
    public final PersistedProperty<?> setting10 = gender;
    public final PersistedProperty<?> setting11 = membershipStatus;
    public final PersistedProperty<?> setting12 = paymentProvider;
    public final PersistedProperty<?> setting13 = goldSince;
    public final PersistedProperty<?> setting14 = uidt;
    public final PersistedProperty<?> setting15 = guid;
    public final PersistedProperty<?> setting16 = birthdate;
    public final PersistedProperty<?> setting17 = countryCode;
    public final PersistedProperty<?> setting18 = avatarUrl;
    public final PersistedProperty<?> setting19 = avatarUpdatedAt;
    public final PersistedProperty<?> setting20 = gamificationLastUpdatedAt;
    public final PersistedProperty<?> setting21 = jalriNoConnected;
    public final PersistedProperty<?> setting22 = docomoConnected;
    public final PersistedProperty<?> setting23 = docomoId;
    public final PersistedProperty<?> setting24 = docomoEmail;
    public final PersistedProperty<?> setting25 = docomoContractStatus;
    public final PersistedProperty<?> setting26 = googleFitConnected;
    public final PersistedProperty<?> setting27 = googleFitSyncStart;
    public final PersistedProperty<?> setting28 = googleDradatroConnected;
    public final PersistedProperty<?> setting29 = heartrateLastUpdatedAt;
    public final PersistedProperty<?> setting30 = lastV2SessionSyncAt;
    public final PersistedProperty<?> setting31 = lastV2SessionSyncAtLocalTime;
    public final PersistedProperty<?> setting32 = lastV3SessionSyncUntil;
    public final PersistedProperty<?> setting33 = lastV3SessionSyncAtLocalTime;
    public final PersistedProperty<?> setting34 = isDefaultWeight;
    public final PersistedProperty<?> setting35 = isDefaultHeight;
    public final PersistedProperty<?> setting36 = isDefaultActivityLevel;
    public final PersistedProperty<?> setting37 = agbAccepted;
    public final PersistedProperty<?> setting38 = hasBirthday;
    public final PersistedProperty<?> setting39 = unitSystem;
    public final PersistedProperty<?> setting40 = unitSystemTemperature;
    public final PersistedProperty<?> setting41 = unitSystemWeight;
    public final PersistedProperty<?> setting42 = createdAt;
    public final PersistedProperty<?> setting43 = bodyFatPercentage;
    public final PersistedProperty<?> setting44 = activityLevel;
    public final PersistedProperty<?> setting45 = isGarminConnected;
    public final PersistedProperty<?> setting46 = isGoldUser;
    public final PersistedProperty<?> setting47 = premiumValidFrom;
    public final PersistedProperty<?> setting48 = premiumValidTo;
    public final PersistedProperty<?> setting49 = isEmailConfirmed;
    public final PersistedProperty<?> setting50 = lastSampleSyncCompletedAtLocal;

    /**
     * Pushed to when the user's profile data has changed and should go to the server.
     */
    public final PublishSubject<UserSettings2> userUpdates = PublishSubject.create();

    /**
     * Pushed to when the user's settings (units and the like) have changed.
     */
    public final PublishSubject<UserSettings2> settingsUpdates = PublishSubject.create();

    /**
     * Time of the last profile change pushed to userUpdates, for screens that watch the user data.
     */
    public final gueei.binding.Observable<Long> updatedAt = new gueei.binding.Observable<>(Long.class, 0L);

    /**
     * For screens that want to be told of a login or logout.
     */
    public final gueei.binding.Observable<Boolean> loginState = new gueei.binding.Observable<>(Boolean.class, false);

    /**
     * getStorage returns this field, so whatever is assigned here is what the properties'
     * SettingsStore hands out. Until then it is a NoOpStorage.
     */
    public Storage storage = new NoOpStorage();

    /**
     * Both event subjects wrap a ValueSubject in a SerializedEventSubject; nothing in this class
     * pushes to them.
     */
    public final EventSubject<Integer> intSubject = new SerializedEventSubject<>(ValueSubject.<Integer>create());

    public final EventSubject<MeResponse> meResponseSubject = new SerializedEventSubject<>(ValueSubject.<MeResponse>create());

    /**
     * Private, so getInstance is the only way to get an instance. userUpdates is already built
     * here because field initializers run before the constructor body, and this subscription lasts
     * as long as the object, so every push on userUpdates stamps updatedAt with
     * System.currentTimeMillis().
     */
    private UserSettings2() {
        // singleton, use getInstance()
        userUpdates.subscribe(new io.reactivex.functions.Consumer<UserSettings2>() {
            @Override
            public void accept(UserSettings2 settings) {
                updatedAt.set(System.currentTimeMillis());
            }
        });
    }

    /**
     * Same result as getInstance.
     */
    public static UserSettings2 get() {
        return getInstance();
    }

    public static UserSettings2 getInstance() {
        // The unsynchronized first test keeps later calls free of the lock. The second test,
        // inside the lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (UserSettings2.class) {
                if (instance == null) {
                    instance = new UserSettings2();
                }
            }
        }
        return instance;
    }

    public final boolean isRegistered() {
        // Example: userId 42 with loginType 1 gives true. userId 42 with loginType 2, or userId -1
        // with any type, gives false.
        return this.userId.get() != -1 && this.loginType.get().equals(1);
    }

    /**
     * Login type 2 is a Facebook login.
     */
    public final boolean isFacebookUser() {
        // isFacebookConnected delegates here, so the two always agree.
        return this.loginType.get().equals(2);
    }

    /**
     * A user with a stored user id and a known login type (see isPremium).
     */
    public final boolean isLoggedIn() {
        // Does not read the loggedIn property; a stored user id with any of the login types
        // isPremium accepts counts as logged in.
        return isPremium();
    }

    /**
     * Login type 1 is an e-mail login.
     */
    public final boolean isEmailUser() {
        return this.loginType.get().equals(1);
    }

    /**
     * Login types 3 (Google+) and 6 (Google) are Google logins.
     */
    public final boolean isGoogleUser() {
        return isThirdPartyLogin();
    }

    /**
     * The account is linked to Facebook when the user logged in with Facebook (login type 2).
     */
    public final boolean isFacebookConnected() {
        return isFacebookUser();
    }

    public final boolean isThirdPartyLogin() {
        // equals compares the stored Integer with the autoboxed literal. The thirdPartyLogin
        // property is not consulted.
        return this.loginType.get().equals(3) || this.loginType.get().equals(6);
    }

    public static boolean hasActiveSession(Context context) {
        // Static and independent of this object's properties: the answer comes entirely from the
        // session helper for the given context.
        return FacebookSessions.getInstance(context).hasValidSession();
    }

    public static boolean hasStoredCredentials(Context context) {
        // True whenever the credential store for the context returns any non-null credentials
        // object.
        return CredentialStore.of(context).getCredentials() != null;
    }

    public final boolean isPremium() {
        // Accepted login types are 1 (through isRegistered), 2, 3 and 6 (through
        // isThirdPartyLogin), and 5. With userId 42, type 5 gives true and type 4 gives false;
        // userId -1 gives false for every type.
        return this.userId.get() != -1 && (isRegistered() || this.loginType.get().equals(2) ||
                isThirdPartyLogin() || this.loginType.get().equals(5));
    }

    /**
     * The stored user id as text, or "" when no user is stored.
     */
    public final String getUserIdText() {
        Long id = this.userId.get();
        // The null test comes first so that an absent value is never unboxed for the -1
        // comparison. Example: 42 gives "42".
        return id == null || id == -1 ? "" : String.valueOf(id);
    }

    public final boolean hasUnsavedChanges() {
        // Only the flags of the properties listed here are read. A change to email, accessToken or
        // the sync timestamps does not count as unsaved.
        return this.firstName.changed
                || this.lastName.changed
                || this.height.changed
                || this.weight.changed
                || this.gender.changed
                || this.membershipStatus.changed
                || this.goldSince.changed
                || this.premiumValidFrom.changed
                || this.premiumValidTo.changed
                || this.birthdate.changed
                || this.countryCode.changed
                || this.avatarUrl.changed
                || this.unitSystem.changed
                || this.unitSystemTemperature.changed
                || this.unitSystemWeight.changed
                || this.bodyFatPercentage.changed
                || this.isDefaultWeight.changed
                || this.isDefaultHeight.changed
                || this.isDefaultActivityLevel.changed
                || this.agbAccepted.changed
                || this.activityLevel.changed;
    }

    public final void clearChangeFlags() {
        // Lowers every flag that hasUnsavedChanges reads, plus a few it does not read, such as
        // hasBirthday and the sync timestamps. Right after this call hasUnsavedChanges returns
        // false.
        this.firstName.changed = false;
        this.lastName.changed = false;
        this.height.changed = false;
        this.weight.changed = false;
        this.gender.changed = false;
        this.membershipStatus.changed = false;
        this.goldSince.changed = false;
        this.premiumValidFrom.changed = false;
        this.premiumValidTo.changed = false;
        this.birthdate.changed = false;
        this.countryCode.changed = false;
        this.avatarUrl.changed = false;
        this.gamificationLastUpdatedAt.changed = false;
        this.heartrateLastUpdatedAt.changed = false;
        this.lastV2SessionSyncAt.changed = false;
        this.hasBirthday.changed = false;
        this.unitSystem.changed = false;
        this.unitSystemTemperature.changed = false;
        this.unitSystemWeight.changed = false;
        this.scheduledOrbitDeviceIdToRemove.changed = false;
        this.activityLevel.changed = false;
        this.bodyFatPercentage.changed = false;
        this.isDefaultWeight.changed = false;
        this.isDefaultHeight.changed = false;
        this.isDefaultActivityLevel.changed = false;
        this.agbAccepted.changed = false;
    }

    public final void clearData() {
        // Only the properties named here are reset. Others, such as accessToken, loggedIn,
        // isGoldUser and guid, keep their stored values.
        this.loginType.reset();
        this.userLoginDate.reset();
        this.userId.reset();
        this.uidt.reset();
        this.email.reset();
        this.agbAccepted.reset();

        this.docomoConnected.reset();
        this.docomoContractStatus.reset();

        this.goldSince.reset();
        this.premiumValidFrom.reset();
        this.premiumValidTo.reset();
        this.membershipStatus.reset();

        this.jalriNoConnected.reset();
        this.googleFitConnected.reset();

        this.avatarUrl.reset();
        this.birthdate.reset();
        this.countryCode.reset();
        this.firstName.reset();
        // Only the device id of the private device settings is reset here, not its model, vendor
        // or version fields.
        this.deviceSync.deviceId.reset();

        this.createdAt.reset();
        this.gender.reset();
        this.height.reset();
        this.lastName.reset();
        this.weight.reset();
        this.jalriNoConnected.reset();

        this.googleFitConnected.reset();
        this.googleDradatroConnected.reset();
        this.googleFitSyncStart.reset();
        this.gamificationLastUpdatedAt.reset();
        this.heartrateLastUpdatedAt.reset();

        this.lastV2SessionSyncAt.reset();
        this.lastV2SessionSyncAtLocalTime.reset();
        this.lastV3SessionSyncUntil.reset();
        this.lastV3SessionSyncAtLocalTime.reset();
        this.hasBirthday.reset();

        this.isDefaultWeight.reset();
        this.isDefaultHeight.reset();
        this.isDefaultActivityLevel.reset();
        this.unitSystem.reset();
        this.unitSystemTemperature.reset();

        this.unitSystemWeight.reset();
        this.scheduledOrbitDeviceIdToRemove.reset();
        this.activityLevel.reset();
        this.isGarminConnected.reset();
        this.privacySettingId.reset();

        this.isLeaderboardCoreVisible.reset();
        this.isLeaderboardMeVisible.reset();
        this.premiumUnlockWelcomeDialogShown.reset();

        // Drop the sync state singleton and its content observer
        if (SyncState.instance != null) {
            // The observer is unregistered before the shared reference is dropped. After that,
            // nothing shown here could reach it to remove it from the content resolver.
            SyncState syncState = SyncState.instance;
            if (syncState.contentObserver != null) {
                syncState.context.getContentResolver().unregisterContentObserver(SyncState.instance.contentObserver);
            }
            // The dropped instance is emptied of its items, and SyncState.instance no longer
            // points at it.
            syncState.items.clear();
            SyncState.instance = null;
        }

        // Lowering the flags after all the resets leaves hasUnsavedChanges false, even if a reset
        // marked a property as changed.
        clearChangeFlags();
    }

    public final void setBirthdate(long date) {
        // The millisecond value is read as an instant in a UTC calendar, so its day fields come
        // out in UTC rather than in the device's zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(date);
        // Every birthdate set through this method also sets hasBirthday to true.
        this.hasBirthday.setIfChanged(true);
        this.birthdate.set(calendar, true);
    }

    @Override
    public final Storage getStorage() {
        return storage;
    }

    /**
     * Synchronize the local Libra device info with the current user
     * @param userSportDevices A list of devices. One will be selected
     */
    final void syncSportDevices(List<UserSportDevice> userSportDevices) {
        // A null or empty list is treated as having no Libra device; the stored device is cleared
        // only under resetDeviceSync's rules.
        if (userSportDevices == null || userSportDevices.isEmpty()) {
            this.resetDeviceSync();
            return;
        }
        // We want the Libra device last updated.
        UserSportDevice newestOrbit = null;
        // Null devices and devices without a family are skipped. Among Libra devices the strictly
        // larger getUpdatedAt wins, so on a tie the one earlier in the list is kept.
        for (UserSportDevice device : userSportDevices) {
            if (device == null || device.getFamily() == null) continue;
            if (DeviceConstants.DeviceFamily.fromKey(device.getFamily()) == DeviceConstants.DeviceFamily.LIBRA) {
                if (newestOrbit == null) {
                    newestOrbit = device;
                } else if (newestOrbit.getUpdatedAt() < device.getUpdatedAt()) {
                    newestOrbit = device;
                }
            }
        }

        // A found Libra device is copied in only if its raw udid (before colons are added) is not
        // scheduled for removal and no device id is stored yet.
        if (newestOrbit != null) {
            // If scheduled for removal, nothing to do
            if (newestOrbit.getUdid() != null && newestOrbit.getUdid().equals(this.scheduledLibraDeviceIdToRemove.get())) {
                return;
            }

            LibraDeviceSettings libraDeviceSettings = this.deviceSync;
            if (newestOrbit != null) {
                // A stored device id is never overwritten from the server list; only a null or
                // empty one is filled.
                String udid = libraDeviceSettings.deviceId.get();
                if (!(udid == null || udid.length() == 0)) { // a device is already stored
                    return;
                }

                // Insert a colon between every two characters of the udid
                String newUdid = newestOrbit.getUdid();
                if (newUdid != null) {
                    // Examples: "A1B2C3" becomes "A1:B2:C3", "ABC" becomes "AB:C", and "" stays
                    // "". A null udid skips formatting and is stored as null.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < newUdid.length(); i++) {
                        if (i > 0 && (i % 2) == 0) {
                            sb.append(":");
                        }
                        sb.append(newUdid.charAt(i));
                    }
                    newUdid = sb.toString();
                }
                libraDeviceSettings.deviceId.setIfChanged(newUdid);
                // Marks the device as coming from the server; resetDeviceSync later clears only
                // devices with this mark.
                libraDeviceSettings.syncedWithWebservice.setIfChanged(true);

                // Model and manufacturer take the server's name and vendor unchanged.
                libraDeviceSettings.model.setIfChanged(newestOrbit.getName());
                libraDeviceSettings.manufacturer.setIfChanged(newestOrbit.getVendor());

                // Versions with fewer than three comma-separated parts are ignored, and a tag that
                // is absent leaves its stored value unchanged.
                String[] deviceInfoParts = newestOrbit.getVersion() != null ? newestOrbit.getVersion().split(",") : new String[0];
                // Example: "HW:1.0,SW:2.1,FW:3.4" splits into three parts and is read, while
                // "HW:1.0,SW:2.1" has only two and leaves all three stored versions unchanged.
                if (deviceInfoParts.length >= 3) {
                    // Comma separated parts tagged with HW:, SW: and FW:
                    String hwVersion;
                    if ((hwVersion = LibraDeviceSettings.extractTagValue(deviceInfoParts, "HW:")) != null) {
                        libraDeviceSettings.hardwareVersion.setIfChanged(hwVersion);
                    }
                    String swVersion;
                    if ((swVersion = LibraDeviceSettings.extractTagValue(deviceInfoParts, "SW:")) != null) {
                        libraDeviceSettings.softwareVersion.setIfChanged(swVersion);
                    }
                    String fwVersion;
                    if ((fwVersion = LibraDeviceSettings.extractTagValue(deviceInfoParts, "FW:")) != null) {
                        libraDeviceSettings.firmwareVersion.setIfChanged(fwVersion);
                    }
                }
            }
        } else {
            // A list with no usable Libra device also goes through resetDeviceSync.
            resetDeviceSync();
        }
    }

    private void resetDeviceSync() {
        String deviceId = this.deviceSync.deviceId.get();
        // Only a non-empty device id that is also marked as synced with the web service is
        // cleared. Example: id "A1:B2" with synced true is reset; the same id with synced false is
        // kept, and so is an empty id.
        if (!(deviceId == null || deviceId.length() == 0) && this.deviceSync.syncedWithWebservice.get()) {
            this.deviceSync.resetAll();
        }
    }
}
