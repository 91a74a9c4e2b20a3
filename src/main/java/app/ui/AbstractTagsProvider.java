/*
 * Collects user, account, device and installed-app facts into a Pushwoosh TagsBundle and sends
 * them for push segmentation. getInstance creates the single provider, which registers for push
 * when it is built. Until then, or while configuration disables Pushwoosh, isEnabled returns false
 * and updateUserTags and sendTags2 do nothing. updateUserTags sets the in-app user id, then runs
 * buildTags on an AsyncTask and passes the bundle to sendTags2, which sends it and logs the
 * outcome. The static packageMap, filled once at class load, lets getInstalledApps report which
 * related packages are installed, by short key.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.inapp.PushwooshInApp;
import com.pushwoosh.notification.PushwooshNotificationSettings;
import com.pushwoosh.tags.TagsBundle;
import com.dradatro.android.common.ProjectConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

@Deprecated
public class AbstractTagsProvider {
    /**
     * Used only as a template: formatTimestamp clones it before use, because SimpleDateFormat is
     * not thread-safe, tags are built on a background thread, and the copy's time zone is changed.
     */
    protected static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * Maps a short app key to a full package name; getInstalledApps reports the keys whose package
     * is installed.
     */
    protected static Map<String, String> packageMap;

    /**
     * Set only by getInstance; the static methods check it to decide whether tagging is active.
     */
    protected static AbstractTagsProvider instance;

    static {
        packageMap = new HashMap();

        //Add lite/pro versions
        packageMap.put("dradatro.lite", "com.dradatro.android");
        packageMap.put("dradatro.pro", "com.dradatro.android.pro2");

        // Each call derives its own key; a name listed twice, such as the music package, just
        // overwrites its own entry.
        registerPackage("com.dradatro.android.altimeter");
        registerPackage("com.dradatro.android.rbmc");
        registerPackage("com.dradatro.android.roadbike.pro");
        registerPackage("com.dradatro.android.mountainbike.lite");
        registerPackage("com.dradatro.android.mountainbike.pro");
        registerPackage("com.dradatro.android.sixpack.lite");
        registerPackage("com.dradatro.android.heartrate.lite");
        registerPackage("com.dradatro.android.heartrate.pro");
        registerPackage("com.dradatro.android.situp.lite");
        registerPackage("com.dradatro.android.situp.pro");
        registerPackage("com.dradatro.android.pushup.lite");
        registerPackage("com.dradatro.android.pushup.pro");
        registerPackage("com.dradatro.android.pullup.lite");
        registerPackage("com.dradatro.android.pullup.pro");
        registerPackage("com.dradatro.android.squats.lite");
        registerPackage("com.dradatro.android.squats.pro");
        registerPackage("com.dradatro.android.music");
        registerPackage("com.dradatro.android.altimeter.pro");
        registerPackage("com.dradatro.android.roadbike.lite");
        registerPackage("com.dradatro.android.timer");
        registerPackage("com.dradatro.android.me.lite");
        registerPackage("com.dradatro.android.sleepbetter.lite");
        registerPackage("com.dradatro.android.butttrainer.lite");
        registerPackage("com.dradatro.android.libra.lite");
        registerPackage("com.dradatro.android.legtrainer.lite");
        registerPackage("com.dradatro.android.results.lite");
        registerPackage("com.dradatro.android.music");
        registerPackage("com.dradatro.android.runtasty.lite");
        registerPackage("com.dradatro.android.balance.lite");
    }

    protected Context context;
    protected Pushwoosh pushwoosh;

    private boolean registered = false;

    private final Set<String> whiteListedScreens;

    public AbstractTagsProvider(Context context) {
        // Keeps the application context rather than the caller's, since the instance lives in a
        // static field for the life of the process.
        this.context = context.getApplicationContext();
        pushwoosh = Pushwoosh.getInstance();

        // Push registration starts as soon as the provider is built, with multi-notification mode
        // set first.
        PushwooshNotificationSettings.setMultiNotificationMode(true);
        pushwoosh.registerForPushNotifications();
        final ProjectConfiguration projectConfiguration = ProjectConfiguration.getInstance();
        whiteListedScreens = projectConfiguration.getPushWooshWhiteListedScreenNames();
    }

    // Maps the short app key (e.g. "heartrate.pro") to the full package name
    private static void registerPackage(String name) {
        // Worked example: "com.dradatro.android.altimeter" is cut after its last dot, giving
        // "altimeter"; for names ending in ".pro" or ".lite" the cut moves back one more dot.
        int index = name.lastIndexOf('.');
        if (name.endsWith(".pro") || name.endsWith(".lite")) {
            if (index > 0) {
                index = name.lastIndexOf('.', index - 1);
            }
        }
        String key;
        // A name without any dot gives a null key, which HashMap accepts.
        if (index >= 0) {
            key = name.substring(index + 1);
        } else {
            key = null;
        }

        packageMap.put(key, name);
    }

    /**
     * The first call builds the provider and registers for push; later calls return that instance
     * and ignore their context.
     */
    public static AbstractTagsProvider getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        instance = new AbstractTagsProvider(context);

        return instance;
    }

    public static boolean isEnabled()
    {
        return instance != null && ProjectConfiguration.getInstance().isPushWooshEnabled();
    }

    public static void sendTags2(final TagsBundle tags) {
        // Same condition as isEnabled; when it fails, or the bundle is null, nothing is sent.
        boolean isEnabled = instance != null && ProjectConfiguration.getInstance().isPushWooshEnabled();
        if (isEnabled) {
            if (tags != null) {
                try {
                    final JSONObject trackingArguments = tags.toJson();
                    if (trackingArguments != null) {
                        JSONObjectInstrumentation.toString(trackingArguments);
                    }
                    // The callback runs once the send completes, and success or failure is only
                    // logged; an exception thrown while starting the send is caught below, so
                    // callers never see it.
                    Pushwoosh.getInstance().sendTags(tags, result -> {
                        if (result.isSuccess()) {
                            AppLog.forTag("PushWoosh").info("tags sent successful");
                        } else {
                            AppLog.forTag("PushWoosh").error("couldn't send tags");
                        }
                    });
                } catch (Exception e) {
                    AppLog.forTag("PushWoosh").error(e, "Exception while sending tags! ");
                }
            }
        }
    }

    public static void updateUserTags() {
        boolean isEnabled = instance != null && ProjectConfiguration.getInstance().isPushWooshEnabled();
        if (isEnabled) {
            // A logged-in user, meaning a non-empty uidt, is identified by uidt; otherwise the
            // Pushwoosh hardware id becomes the in-app user id.
            String uidt = UserSettings2.getInstance().uidt.getValue();
            if (!TextUtils.isEmpty(uidt)) {
                AppLog.forTag("PushWoosh").info("setUserId uidt: " + uidt);
                PushwooshInApp.getInstance().setUserId(uidt);
            } else {
                AppLog.forTag("PushWoosh").info("setUserId uidt: <HWID> (not logged in)");
                String hwid = instance.pushwoosh.getHwid();
                PushwooshInApp.getInstance().setUserId(hwid);
            }
            AppLog.forTag("PushWoosh").info("updating tags");
            // Tag building reads settings and queries installed packages, so it runs on an
            // AsyncTask; sendTags2 checks the enabled state again there.
            AsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    TagsBundle tags = instance.buildTags();
                    sendTags2(tags);
                    return null;
                }
            }, new Void[0]);
        }
    }

    /**
     * The attributes are always an empty bundle, and unlike sendTags2 this checks neither instance
     * nor configuration.
     */
    public static void postEvent2(final String eventId) {
        final TagsBundle eventAttributes = new TagsBundle.Builder().build();
        final JSONObject trackingArguments = eventAttributes.toJson();
        if (trackingArguments != null) {
            JSONObjectInstrumentation.toString(trackingArguments);
        }
        PushwooshInApp.getInstance().postEvent(eventId, eventAttributes);
    }

    /**
     * Formats epoch milliseconds as UTC to the minute, e.g. 0 gives "1970-01-01 00:00"; a null
     * timestamp gives null.
     */
    protected static String formatTimestamp(final Long timestamp) {
        String result = null;
        if (timestamp != null) {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(timestamp);
            SimpleDateFormat format = (SimpleDateFormat) dateFormat.clone();
            format.setTimeZone(calendar.getTimeZone());
            result = format.format(calendar.getTime());
        }
        return result;
    }

    /**
     * Most tags are filled only for premium users; the others get placeholders such as "unknown",
     * "" or "not_logged_in". List tags are never empty: a single "" takes the place of an empty
     * list.
     */
    public TagsBundle buildTags()
    {
        Map<String, Object> debugTags = new HashMap<>();
        TagsBundle.Builder tagsBuilder = new TagsBundle.Builder();
        UserSettings2 settings = UserSettings2.getInstance();

        tagsBuilder
                .putString("uidt", settings.uidt.getValue())
                .putString("first_name", settings.firstName.getValue())
                .putString("last_name", settings.lastName.getValue());

        // Only "m" and "f" map to a gender; any other value, or a non-premium user, stays
        // "unknown".
        String gender = "unknown";
        if (UserSettings2.getInstance().isPremium()) {
            String sex = UserSettings2.getInstance().gender.get();
            if (sex.equals("m")) {
                gender = "male";
            } else if (sex.equals("f")) {
                gender = "female";
            }
        }
        tagsBuilder.putString("gender", gender);

        // Preferences are created on demand, so the first-start read below never meets a null
        // holder.
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        Long firstAppSession = AppState.preferences.firstAppStart.get();
        // Null or 0 means no first start is recorded yet; the current time is then stored, so
        // later builds report the same moment.
        if (firstAppSession == null || firstAppSession == 0L) {
            firstAppSession = System.currentTimeMillis();
            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }
            AppState.preferences.firstAppStart.set(firstAppSession);
        }
        tagsBuilder.putString("first_app_session_at", formatTimestamp(firstAppSession));

        // Non-premium users send an empty registered_at.
        String registered = "";
        if (UserSettings2.getInstance().isPremium()) {
            registered = formatTimestamp(UserSettings2.getInstance().registeredAt.getValue());
        }
        tagsBuilder.putString("registered_at", registered);

        String ageGroup = "";
        UserSettings2 userSettings2 = UserSettings2.getInstance();
        if (userSettings2.isPremium()) {
            int age = AgeCalculator.getAge(userSettings2.birthdate.getValue());
            String theAgeGroup;

            // Age is bucketed, e.g. 30 falls in "25-34"; any age outside the listed bands takes
            // the final "55+" branch.
            if (age >= 13 && age <= 17) {
                theAgeGroup = "13-17";
            } else if (age >= 18 && age <= 24) {
                theAgeGroup = "18-24";
            } else if (age >= 25 && age <= 34) {
                theAgeGroup = "25-34";
            } else if (age >= 35 && age <= 44) {
                theAgeGroup = "35-44";
            } else if (age >= 45 && age <= 54) {
                theAgeGroup = "45-54";
            } else {
                theAgeGroup = "55+";
            }
            ageGroup = theAgeGroup;
        }
        tagsBuilder.putString("age_group", ageGroup);

        tagsBuilder.putString("app_platform", "android");
        tagsBuilder.putString("app_feature_set", ProjectConfiguration.getInstance().isPro() ? "pro" : "lite");
        String accountType = "not_logged_in";
        // The three gold values pass through unchanged, any other stored type becomes "basic", and
        // non-premium users stay "not_logged_in".
        if (UserSettings2.getInstance().isPremium()) {
            accountType = UserSettings2.getInstance().accountType.getValue();
            if (accountType.equals("gold.gift")) {
                accountType = "gold.gift";
            } else if (accountType.equals("gold.paid")) {
                accountType = "gold.paid";
            } else if (accountType.equals("gold.trial")) {
                accountType = "gold.trial";
            } else {
                accountType = "basic";
            }
        }
        tagsBuilder.putString("account_type", accountType);
        String loginMethod = "not_logged_in";
        Integer loginMethodValue = UserSettings2.getInstance().loginMethod.getValue();
        if (UserSettings2.getInstance().isPremium()) {
            // Codes 1, 2, 3 or 6, and 5 name a method; any other code leaves "not_logged_in". The
            // result is lower-cased, so code 3 sends "google+".
            switch (loginMethodValue) {
                case 1:
                    loginMethod = "Email";
                    break;
                case 2:
                    loginMethod = "Facebook";
                    break;

                case 3:
                case 6:
                    loginMethod = "Google+";
                    break;

                case 5:
                    loginMethod = "Docomo";
                    break;
            }
        }
        tagsBuilder.putString("login_method", loginMethod.toLowerCase(Locale.US));

        List<String> connectedPartnerApps = new ArrayList<String>();
        UserSettings2 userSettings = UserSettings2.getInstance();
        // Non-premium users, and premium users with no partner connected, both get [""].
        if (!userSettings.isPremium()) {
            connectedPartnerApps.add("");
        } else {
            if (userSettings.googleFitConnected.getValue().booleanValue()) {
                connectedPartnerApps.add("googlefit");
            }
            if (userSettings.docomoConnected.getValue().booleanValue()) {
                connectedPartnerApps.add("docomo");
            }
            if (userSettings.jalriNoConnected.getValue().booleanValue()) {
                connectedPartnerApps.add("jalrino");
            }
            if (userSettings.garminConnected.getValue().booleanValue()) {
                connectedPartnerApps.add("garmin");
            }
            if (connectedPartnerApps.size() == 0) {
                connectedPartnerApps.add("");
            }
        }
        tagsBuilder.putList("connected_partner_apps", connectedPartnerApps);

        List<String> connectedSocialNetworks = new ArrayList<String>();
        UserSettings2 socialMediaSettings = UserSettings2.getInstance();
        // Social networks are checked for every user, not only premium ones.
        boolean connected = UserSettings2.hasActiveSession(context);
        if (connected) {
            connectedSocialNetworks.add("facebook");
        }
        connected = TwitterClientProvider.getTwitterClient(context).isLoggedIn();
        if (connected) {
            connectedSocialNetworks.add("twitter");
        }
        if (socialMediaSettings.googlePlusConnected.getValue().booleanValue()) {
            connectedSocialNetworks.add("google_plus");
        }
        if (connectedSocialNetworks.size() == 0) {
            connectedSocialNetworks.add("");
        }
        tagsBuilder.putList("connected_social_networks", connectedSocialNetworks);
        tagsBuilder.putList("installed_apps", getInstalledApps());

        String appBranch = ProjectConfiguration.getInstance().getTargetAppBranch();
        tagsBuilder.putString("app_branch", appBranch);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager == null ? null : telephonyManager.getNetworkOperator();
        // The network operator string is the country code followed by the network code, e.g.
        // "310260" splits into "310" and "260"; shorter or missing values give empty strings.
        String mobile_country_code = networkOperator != null && networkOperator.length() > 2 ? networkOperator.substring(0, 3) : "";
        String mobile_network_code = (networkOperator != null && networkOperator.length() > 3) ? networkOperator.substring(3) : "";

        debugTags.put("mobile_country_code", mobile_country_code);
        debugTags.put("mobile_network_code", mobile_network_code);

        return tagsBuilder.build();
    }

    private List<String> getInstalledApps() {
        List<String> result = new ArrayList<String>();
        // Checks every known package; the result follows HashMap iteration order, not registration
        // order.
        Iterator<Map.Entry<String, String>> entries = packageMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            boolean found = PackageUtils.findPackageInfo(context, entry.getValue()) != null;
            if (found) {
                result.add(entry.getKey());
            }
        }
        // With none installed the list is [""].
        if (result.size() == 0) {
            result.add("");
        }

        return result;
    }
}
