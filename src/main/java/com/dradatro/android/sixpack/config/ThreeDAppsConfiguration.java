/*
 * Supplies the app-wide settings that the shared framework reads through ProjectConfiguration,
 * leaving branch names, ad unit ids, workouts and flavour options to subclasses. init must run
 * first: it stores the context, creates the tracker, reads the package name and builds the
 * interceptor and app-start configuration, and many getters rely on those fields. Store-specific
 * answers (market URL, rating text, redirect and tracking support) all compare ApplicationStatus's
 * current market against the GoogleStore, AmazonStore and SamsungStore names. Pro status combines
 * a billing purchase with a promotion flag and decides which drawer entries are built. User and
 * app settings are read and written through the UserSettings2 singleton.
 */
package com.dradatro.android.sixpack.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.sixpack.activities.NavigatorActivity;
import com.dradatro.android.common.elnetec.ElnetecInterceptor;
import app.ui.FeatureManager;
import com.dradatro.android.sixpack.billing.BillingStore;
import com.dradatro.android.sixpack.data.trainingplan.TrainingDay;
import com.dradatro.android.sixpack.helpers.AmazonStore;
import com.dradatro.android.sixpack.helpers.GoogleStore;
import com.dradatro.android.sixpack.helpers.SamsungStore;
import com.dradatro.android.webservice.HttpClientConfigurator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ui.AdItem;
import app.ui.AdMobProvider;
import app.ui.AnalyticsTracker;
import app.ui.AppStartConfiguration;
import app.ui.ConfigurableDrawerItem;
import app.ui.CrossPromoFragment;
import app.ui.CustomWorkoutScreen;
import app.ui.DividerDrawerItem;
import app.ui.DradatroAppInfo;
import app.ui.DrawerItem;
import app.ui.FullVersionScreen;
import com.dradatro.android.common.notification.NotificationDataProvider;
import app.ui.SixpackTracker;
import app.ui.TipsScreen;
import app.ui.TrainingPlanScreen;
import app.ui.UserSettings2;
import app.ui.VideoBrowserFragment;

public abstract class ThreeDAppsConfiguration extends ProjectConfiguration
{
    /**
     * Set only by init; until then isPro, the tracker and the drawer build have no context to work
     * with.
     */
    protected Context context;
    /**
     * Returned by getCustomizationId, since no customization is configured here.
     */
    public static final int FEATURE_UNDEFINED = -1;
    public static final String ASSETS_THUMBNAIL_DIRECTORY = "assets://thumbnails/";
    public static final String ASSETS_VIDEO_DIRECTORY = "videos/";
    /**
     * Filled by init from the application info and inserted into the store URL template; before
     * init it is null.
     */
    protected String packageName = null;
    private SixpackTracker sixpackTracker;
    /**
     * Null until the first getDrawerItems or notifySessionChanged call. Each rebuild assigns a new
     * list instead of clearing the old one, so a list handed out earlier keeps its old entries.
     */
    private volatile ArrayList<DrawerItem> drawerItems;
    private HttpClientConfigurator interceptor = null;
    private SixpackAppStartConfiguration appStartConfiguration;

    /**
     * Order matters: the context is stored first because the tracker, the interceptor and the
     * app-start configuration are all built from it, and every later getter that returns one of
     * these fields returns null if this has not run.
     */
    @Override
    public void init(final Context context)
    {
        this.context = context;
        this.sixpackTracker = new SixpackTracker();
        this.packageName = context.getApplicationInfo().packageName;

        // The interceptor's app id comes from a string resource; getInterceptor hands out this
        // single instance.
        this.interceptor = new ElnetecInterceptor(context, context.getString(R.string.elnetec_app_id));
        this.appStartConfiguration = new SixpackAppStartConfiguration(context);
    }

    @Override
    public abstract String getLeaderBoardApplicationName();

    @Override
    public Typeface getAppTypeface()
    {
        return null;
    }

    @Override
    public abstract String getGamificationAppBranch();

    @Override
    public abstract String getTargetAppBranch();

    public String getFlurryApiKey()
    {
        return "";
    }

    public boolean isDeveloperVersion()
    {
        return false;
    }

    public boolean useProductionEnvironment()
    {
        return true;
    }

    @Override
    public boolean isSessionRunning()
    {
        return false;
    }

    public boolean isElnetecTrackingEnabled()
    {
        return true;
    }

    public HttpClientConfigurator getInterceptor()
    {
        return this.interceptor;
    }

    @Override
    public String getProAppMarketUrl()
    {
        return getAppMarketUrl();
    }

    /**
     * Picks a format template by market and inserts the package name through its %s slot; for
     * GoogleStore the package name ends up in the id parameter. If the market matches none of the
     * three stores, storeUrl stays null and String.format throws a NullPointerException, so
     * callers should check isAppRedirectSupported first.
     */
    public String getAppMarketUrl()
    {
        String storeUrl = null;

        // equalsIgnoreCase is called on the store constant, so a null market simply fails each
        // comparison instead of throwing.
        if (GoogleStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket())) {
            storeUrl = "market://details?id=%s";
        }
        else if (AmazonStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket())) {
            storeUrl = "http://www.amazon.com/gp/mas/dl/android?p=%s";
        }
        else if (SamsungStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket())) {
            storeUrl = "samsungapps://ProductDetail/%s";
        }

        return String.format(storeUrl, this.packageName);
    }

    /**
     * True for exactly the three markets that getAppMarketUrl has a template for.
     */
    @Override
    public boolean isAppRedirectSupported()
    {
        return GoogleStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()) ||
                AmazonStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()) ||
                SamsungStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket());

    }

    @Override
    public boolean isAppTrackingSupported()
    {
        // tracking is only supported for the Google and Amazon stores
        return GoogleStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket())||
                AmazonStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket())||
                (SamsungStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()) ? false : false);
    }

    /**
     * Starts from the Google rating text and only switches for Amazon or Samsung, so an unknown or
     * null market also gets the Google text.
     */
    public int getAppMarketRatingTextId()
    {
        int id = R.string.settings_rate_google;

        if (!GoogleStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()))
        {
            if (AmazonStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()))
            {
                id = R.string.settings_rate_amazon;
            }
            else if (SamsungStore.storeName.equalsIgnoreCase(ApplicationStatus.getInstance().getMarket()))
            {
                id = R.string.settings_rate_samsung;
            }
        }

        return id;
    }

    /**
     * Pro if the pro product was bought or a redeemed promotion grants pro; both lookups use the
     * context stored by init.
     */
    @Override
    public boolean isPro()
    {
        return BillingStore.getInstance(this.context).isProductPurchased("com.dradatro.android.butttrainer.lite.pro") || FeatureManager.getInstance(this.context).isPro();
    }

    public boolean isNoAdsFeatureUnlocked()
    {
        return this.isPro();
    }

    /**
     * Fills the query placeholders one by one and then appends the locale. Branch and pro state
     * are read through ApplicationStatus's project configuration, not from this instance directly.
     * Example: content "banner", a pro user, language "de" gives utm_source=<branch>.pro,
     * utm_campaign=app_shop_promo, utm_content=banner and a final locale=de.
     */
    public String getDradatroShopUrl(String content)
    {
        String url = "https://www.app.example/shop";
        url += "?utm_source={app_branch}.{app_feature_set}&utm_medium=android&utm_campaign={app_campaign}&utm_content={app_content}";

        // replacing vars
        url = url.replace("{app_branch}", ApplicationStatus.getInstance().getProjectConfiguration().getTargetAppBranch());
        url = url.replace("{app_feature_set}", ApplicationStatus.getInstance().getProjectConfiguration().isPro() ? "pro" : "lite");
        url = url.replace("{app_campaign}", "app_shop_promo");
        url = url.replace("{app_content}", content);

        // Appended after the replacements, using only the language code of the default locale.
        url += "&locale=" + Locale.getDefault().getLanguage();

        return url;
    }

    /**
     * Rebuilding here lets the drawer drop or add the upgrade entry when pro status changes with
     * the session.
     */
    @Override
    public void notifySessionChanged(Context context)
    {
        this.initDrawerItems();
    }

    @Override
    public void userDataReceived(Activity activity)
    {
    }

    @Override
    public void openImportSessionsDialog(Activity activity)
    {
    }

    @Override
    public String getAppname(Context context)
    {
        return context.getString(R.string.app_name_sixpack);
    }

    @Override
    public boolean isAppAvailableInStore()
    {
        return true;
    }

    @Override
    public int getCustomizationId()
    {
        return FEATURE_UNDEFINED;
    }

    @Override
    public boolean isGoogleAnalyticsTrackingEnabled()
    {
        return true;
    }

    @Override
    public Class<?> getMainActivityClass()
    {
        return NavigatorActivity.class;
    }

    @Override
    public NotificationDataProvider getNotificationManager()
    {
        return null;
    }

    @Override
    public void notify(Context context, boolean canShowToast, Class<?> resumeOnClickClass)
    {
    }

    @Override
    public void cancelNotification(Context context)
    {
    }

    @Override
    public boolean isLaterRegistrationAllowed(Context context)
    {
        return true;
    }

    public abstract boolean onlySkinVideosAvailable();

    public abstract boolean isGenderIndependent();

    /**
     * Gender of the trainer avatar a new user starts with: true for the male trainer.
     */
    public abstract boolean isInitialGenderMale();

    public abstract int getInitialTrainingPlanGroup();

    public abstract int getDefaultSportType();

    public abstract int getAvatarCount();

    /**
     * Only English and German have their own terms page; every other language falls back to
     * English, so "fr" yields terms_en.html while "de" yields terms_de.html. The country variable
     * simply holds the chosen language code.
     */
    @Override
    public String getLocalTermsUrl()
    {
        String language = null;
        String country = null;

        language = Locale.getDefault().getLanguage();

        if (language != null && language != "" && (language.equals("en") || language.equals("de")))
        {
            country = language;
        }
        else
        {
            country = "en";
        }

        return "file:///android_asset/terms/terms_" + country + ".html";
    }

    public abstract List<TrainingDay> getCustomWorkouts();

    public abstract List<Integer> getLiteExercises();

    public String getApplicationLogTag()
    {
        return "butt";
    }

    /**
     * Reads the acceptance flag from the user settings held by UserSettings2.
     */
    public boolean getTermsAndConditionsAccepted()
    {
        return UserSettings2.getInstance().termsAccepted.get();
    }

    /**
     * Despite its name this is a setter: it writes the given value into the same app settings flag
     * that getTermsAndConditionsAccepted reads.
     */
    public void isTermsAndConditionsAccepted(boolean termsAndConditionsAccepted)
    {
        UserSettings2.getInstance().termsAccepted.set(termsAndConditionsAccepted, false);
    }

    /**
     * Stores the id in the user settings that getUserSettings also returns.
     */
    @Override
    public void setUserId(long userId)
    {
        UserSettings2.getInstance().userId.set(userId, false);
    }

    public String getFeedbackUrl()
    {
        return "https://help.app.example";
    }

    /**
     * Delegates to FeatureManager, whose state isPro also consults, so a valid promo code can
     * turn pro on.
     */
    @Override
    public void validateAndSetPromoFeatures(RedeemPromoCodeResponse response)
    {
        FeatureManager.getInstance(this.context).validateAndSetPromoFeatures(response);
    }

    /**
     * <p>Returns the available ad providers, all registered under the wildcard key "*"</p>
     *
     * @param context the calling activity
     *
     * @return a map containing the key as key and the provider list as values
     */
    public Map<String, List<AdItem>> getAdProviderList(Activity context)
    {
        // A new map and list are built on every call, so callers may modify the result without
        // affecting later calls.
        Map<String, List<AdItem>> providers = new HashMap<String, List<AdItem>>();
        List<AdItem> providerList = new ArrayList<AdItem>();

        providerList.add(new AdMobProvider(getAdMobId()));

        providers.put("*", providerList);

        return providers;
    }

    public abstract String getAdIdAfterWorkoutInterstitial();

    public abstract String getAdIdNavigatorActivityInterstitial();

    public abstract String getAdIdVideoOverviewBanner();

    public abstract String getAdIdTrainingDayBanner();

    public abstract String getAdIdTrainingDayChooserBanner();

    @Override
    public DradatroAppInfo.AppType getDradatroAppType()
    {
        // type 0, the first of the app types
        return DradatroAppInfo.AppType.values()[0];
    }

    @Override
    public String getVoiceFeedbackVersion(String userLanguage)
    {
        return "_v0";
    }

    @Override
    public String getAppNotificationType() {
        return "buttNotification";
    }

    /**
     * Builds the fixed entries in menu order: training plan, custom workout, video browser, tips
     * and finally other apps. The last constructor argument is passed as 0 to 3, 6 and -15603 for
     * the upgrade entry. Pro status is read once at the start, so a non-pro user gets the upgrade
     * entry wrapped in two separators between tips and other apps, while a pro user gets neither.
     */
    private void initDrawerItems()
    {
        boolean isProApp = this.isPro();
        ArrayList<DrawerItem> items = new ArrayList<>();
        items.add(new ConfigurableDrawerItem.Builder(TrainingPlanScreen.class, 0).setIconRes(R.drawable.ic_drawer_training_plan).setTitleRes(R.string.drawer_training_plan).item);
        items.add(new ConfigurableDrawerItem.Builder(CustomWorkoutScreen.class, 1).setIconRes(R.drawable.ic_drawer_custom_workout).setTitleRes(R.string.drawer_custom_workout).item);
        // The video browser entry is the only one that carries arguments, a bundle with load_ads
        // set to true.
        Bundle videoBrowserBundle = new Bundle();
        videoBrowserBundle.putBoolean("load_ads", true);
        ConfigurableDrawerItem videoBrowserItem = new ConfigurableDrawerItem.Builder(VideoBrowserFragment.class, 2).setIconRes(R.drawable.ic_drawer_video_browser).setTitleRes(R.string.drawer_video_browser).item;
        videoBrowserItem.arguments = videoBrowserBundle;
        items.add(videoBrowserItem);
        items.add(new ConfigurableDrawerItem.Builder(TipsScreen.class, 3).setIconRes(R.drawable.ic_drawer_tip).setTitleRes(R.string.drawer_all_tips).item);

        if (!isProApp)
        {
            items.add(new DividerDrawerItem());
            items.add(new ConfigurableDrawerItem.Builder(FullVersionScreen.class, -15603).setIconRes(R.drawable.ic_drawer_locked).setTitleRes(R.string.drawer_get_full_version).item);
            items.add(new DividerDrawerItem());
        }

        items.add(new ConfigurableDrawerItem.Builder(CrossPromoFragment.class, 6).setIconRes(R.drawable.ic_dradatro_icon).setTitleRes(R.string.drawer_dradatro_apps).item);
        this.drawerItems = items;
    }

    /**
     * Builds the list on first use and then returns the same list object on every call until
     * notifySessionChanged replaces it.
     */
    @Override
    public ArrayList<DrawerItem> getDrawerItems()
    {
        if (this.drawerItems == null) {
            this.initDrawerItems();
        }

        return this.drawerItems;
    }

    /**
     * Returns a fresh list holding only the training plan entry, independent of the full lazily
     * built list.
     */
    @Override
    public List<DrawerItem> getInitialDrawerItems()
    {
        ArrayList<DrawerItem> startupDrawerItems = new ArrayList<>();
        startupDrawerItems.add(new ConfigurableDrawerItem.Builder(TrainingPlanScreen.class, 0).setIconRes(R.drawable.ic_drawer_training_plan).setTitleRes(R.string.drawer_training_plan).item);

        return startupDrawerItems;
    }

    @Override
    public String getAdMobId()
    {
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    @Override
    public int getMaxValidGpsAccuracy()
    {
        return 0;
    }

    @Override
    public float getSpeedFilterForInvalidAcceleration()
    {
        return 0.0f;
    }

    @Override
    public int getLauncherIconId()
    {
        return R.drawable.ic_launcher;
    }

    public boolean isAdxTrackingEnabled()
    {
        return true;
    }

    /**
     * Returns the same tracker instance as getSixpackTracker, under the framework's interface; it
     * is null before init.
     */
    @Override
    public AnalyticsTracker getTrackingReporter()
    {
        return sixpackTracker;
    }

    public SixpackTracker getSixpackTracker()
    {
        return this.sixpackTracker;
    }

    public UserSettings2 getUserSettings()
    {
        return UserSettings2.getInstance();
    }

    /**
     * Returns the instance created in init.
     */
    @Override
    public AppStartConfiguration getAppStartConfiguration() {
        return appStartConfiguration;
    }
}
