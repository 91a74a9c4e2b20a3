/*
 * Holds the per-app settings and hooks that shared code reads, kept as one lazily created
 * instance. getInstance asks the running application to build it and passes that application to
 * init. Most members are answers a subclass gives, such as features on or off, keys, ids and
 * classes, with defaults here where the base has one. A few methods act on shared state: logging
 * out resets the gold state and the message board, handleUsersMeResponse turns a server "me"
 * response into user data, promotions and board messages, and the lifecycle methods build the
 * listener lists that a LifecycleHandlers.Provider hands out.
 */
package com.dradatro.android.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import at.dradatro.server.comm.resources.data.notifications.Notification;
import at.dradatro.server.comm.resources.data.promotion.ProductSettings;
import at.dradatro.server.comm.resources.data.promotion.RedeemPromoCodeResponse;
import at.dradatro.server.comm.resources.data.user.MeResponse;

import com.dradatro.android.common.sharing.SharingService;
import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.gold.events.GoldStateChangedEvent;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ActivityInterceptor;
import app.ui.ActivityLifecycleListener;
import app.ui.AbstractTrainingPlan;
import app.ui.AnalyticsTracker;
import app.ui.EventBusLifecycleHandler;
import app.ui.AdjustTracker;
import app.ui.AppStartCloseListener;
import app.ui.AppStartConfiguration;
import app.ui.ServiceRegistry;
import app.ui.DrawerItem;
import app.ui.BuildEnvironment;
import app.GoldState;
import app.LifecycleHandlers;
import app.ui.LogoutEvent;
import app.LogoutHelper;
import app.ui.MessageWhiteBoard;
import com.dradatro.android.common.notification.NotificationDataProvider;
import app.ui.PermissionManager;
import app.ui.DradatroAppInfo;
import app.ui.SsoActivityCallbacks;
import app.ui.UserResponseHandler;
import app.ui.UserSettings2;
import app.ui.AppState;
import app.ui.ProfileState;
import app.ui.UsageState;

import org.greenrobot.eventbus.EventBus;

public abstract class ProjectConfiguration
{

    public static final int NO_CUSTOMIZATION = -1;

    /**
     * The one shared configuration; only getInstance sets it, and this class never replaces it
     * once set.
     */
    private static ProjectConfiguration instance;
    /**
     * Null until setCustomizationToken stores a value.
     */
    private String customizationToken;
    private boolean isValidLicense;

    protected ProjectConfiguration()
    {
        // The flag is private and this class never assigns it again, so isValidLicense returns
        // true.
        isValidLicense = true;
    }

    /**
     * Returns the project configuration and initializes it.
     */
    @NonNull
    public static <T extends ProjectConfiguration> T getInstance()
    {
        // The outer check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each building and initializing a
        // configuration.
        if (instance == null)
        {
            synchronized (ProjectConfiguration.class)
            {
                if (instance == null)
                {
                    final DradatroBaseApplication application = DradatroBaseApplication.getInstance2();
                    // The running application decides the concrete subclass, and init receives
                    // that application as its context.
                    instance = application.createProjectConfiguration();
                    instance.init(application);
                }
            }
        }
        // This cast is unchecked: the caller picks T, so a T that does not match the built
        // subclass fails with ClassCastException at the caller's assignment, not here.
        return (T)instance;
    }

    public abstract String getAppname(Context context);

    /**
     * Whether an {@link AppStartCloseListener} is added to the activity lifecycle handlers.
     */
    public boolean allowAppStartCloseEvents()
    {
        return false;
    }

    public abstract void init(Context context);

    public boolean isValidLicense()
    {
        // Stays at the true set by the constructor.
        return isValidLicense;
    }

    /**
     * Adds the settings the expert mode app may read and write to the list: the address overrides
     * of the web services and the web portal (read by ServerUrls).
     */
    public void getExpertSettings(ArrayList<com.dradatro.android.common.data.expertSettings.Setting<?>> settings)
    {
        // Creates the shared preferences holder on demand, so the two settings below have
        // preferences to wrap.
        if (AppState.preferences == null)
        {
            AppState.preferences = new ProfileState();
        }
        // Each setting wraps the live preference, so an edit made in expert mode writes straight
        // through to it.
        settings.add(new com.dradatro.android.common.data.expertSettings.StringSetting("webserviceUrl",
                new PrefValueSource(AppState.preferences.webserviceUrl)));
        settings.add(new com.dradatro.android.common.data.expertSettings.StringSetting("webPortalUrl",
                new PrefValueSource(AppState.preferences.webPortalUrl)));
    }

    /**
     * An expert setting's value kept in a text preference, shown under the preference's key.
     */
    private static final class PrefValueSource implements com.dradatro.android.common.util.settings.ValueSource<String>
    {
        /**
         * Reads and writes go straight to this preference; nothing is cached in this wrapper.
         */
        private final app.ui.Pref<String> pref;

        PrefValueSource(app.ui.Pref<String> pref)
        {
            this.pref = pref;
        }

        @Override
        public String get()
        {
            return pref.get();
        }

        @Override
        public void set(String value)
        {
            pref.set(value);
        }

        @Override
        public String getDisplayName()
        {
            // The preference key is also used as the label shown for the setting.
            return pref.getKey();
        }
    }

    public boolean isScreenshotMode()
    {
        return false;
    }

    public void restoreUserIdAndLoginType()
    {
    }

    @Deprecated
    public void clearCookies()
    {
        CookieHandler handler = CookieHandler.getDefault();
        // Only a CookieManager exposes a store to clear here. Any other default handler, or none,
        // is left as it is, while the registry's cookies are cleared in every case.
        if (handler instanceof CookieManager)
        {
            CookieManager manager = (CookieManager)handler;
            manager.getCookieStore().removeAll();
        }
        ServiceRegistry.clearCookies();
    }

    public void updateUi(Context context)
    {
        // Posted sticky, so a subscriber that registers after this call still receives the last
        // LogoutEvent.
        EventBus.getDefault().postSticky(new LogoutEvent());
    }

    public abstract void userDataReceived(final Activity activity);

    public abstract void openImportSessionsDialog(Activity activity);

    public abstract void setUserId(long userId);

    public void restoreSyncTimestamps()
    {
    }

    /**
     * Callback when user logged out.
     */
    public void onUserLoggedOut(Context context)
    {
        // Creates the shared gold state if none exists yet, so the resets below have an object to
        // act on.
        if (GoldState.instance == null)
        {
            GoldState.instance = new GoldState();
        }
        final GoldState goldState = GoldState.instance;
        // The premium flag, the gold flag and the stored SKU are cleared before
        // GoldStateChangedEvent is posted, so a listener that reads the state on that event
        // already sees a user without gold.
        UserSettings2.getInstance().premiumSubject.onNext(false);
        goldState.gold.set(Boolean.FALSE);
        goldState.goldSku.set(null);

        EventBus.getDefault().post(new GoldStateChangedEvent());

        // Clears the logout helper after the gold event has been sent and before the message board
        // is reset.
        LogoutHelper.clear();

        // Only the promo text and the message list are reset here; the board's listener is kept
        // and is not told about the change.
        if (MessageWhiteBoard.instance == null)
        {
            MessageWhiteBoard.instance = new MessageWhiteBoard();
        }
        final MessageWhiteBoard messageWhiteBoard = MessageWhiteBoard.instance;
        messageWhiteBoard.currentPromoMessageText = null;
        // If the message list is null, there is nothing to clear.
        if (messageWhiteBoard.messages != null)
        {
            messageWhiteBoard.messages.clear();
        }
    }

    public abstract void cancelNotification(Context context);

    public abstract void notify(Context context, boolean bool, Class<?> cls);

    public abstract void notifySessionChanged(Context context);

    public abstract boolean isAppAvailableInStore();

    public abstract boolean isAppTrackingSupported();

    @Deprecated
    public abstract AppStartConfiguration getAppStartConfiguration();

    @Deprecated
    public abstract Class<?> getMainActivityClass();

    @Deprecated
    public abstract int getLauncherIconId();

    public abstract boolean isAppRedirectSupported();

    public abstract String getProAppMarketUrl();

    public void getLinkShareUrl(SharingService.SharingCallback sharingCallback, String type, String sessionId)
    {
        // By default no link is built, and the callback is told at once that sharing is finished,
        // so callers are not left waiting when a subclass does not override this.
        sharingCallback.onFinished();
    }

    /**
     * Retrieve a list of drawer items defining the drawer content.
     *
     * @return The list of drawer items.
     */
    public abstract ArrayList<DrawerItem> getDrawerItems();

    /**
     * @see com.dradatro.android.common.ProjectConfiguration#getDrawerItems()
     */
    public abstract List<DrawerItem> getInitialDrawerItems();

    public abstract String getAppNotificationType();

    public abstract float getSpeedFilterForInvalidAcceleration();

    public abstract Typeface getAppTypeface();

    public PermissionManager getPermissionHelper()
    {
        // The default returns the shared permission manager.
        return PermissionManager.getInstance();
    }

    public abstract int getCustomizationId();

    public final String getCustomizationToken()
    {
        return customizationToken;
    }

    public void setCustomizationToken(String customizationToken)
    {
        this.customizationToken = customizationToken;
    }

    @Deprecated
    public boolean useNewLogin()
    {
        return false;
    }

    public String getLoginClientId()
    {
        // The client id comes from string resources: the staging id when the build environment
        // reports staging, otherwise the regular one.
        final Context context = DradatroBaseApplication.getInstance2();
        if (BuildEnvironment.isStaging())
        {
            return context.getString(R.string.flavor_login_client_id_staging);
        }
        return context.getString(R.string.flavor_login_client_id);
    }

    public String getClientSecret()
    {
        // The secret is read from the application's string resources.
        return DradatroBaseApplication.getInstance2().getString(R.string.flavor_secret);
    }

    public abstract DradatroAppInfo.AppType getDradatroAppType();

    @Deprecated
    public boolean isDocomoSupported(Context context)
    {
        return false;
    }

    @Deprecated
    public abstract boolean isNewRelicAvailable();

    public final boolean isNewRelicEnabled()
    {
        // Both conditions must hold: the subclass reports the feature available and the remote
        // setting is on. If either is false, the result is false. The usage state is created on
        // demand before it is read.
        if (isNewRelicAvailable())
        {
            if (AppState.usageState == null)
            {
                AppState.usageState = new UsageState();
            }
            if (AppState.usageState.remoteSettingEnableNewRelic.get())
            {
                return true;
            }
        }
        return false;
    }

    public abstract String getNewrelicApplicationToken();

    public abstract String getAdMobId();

    public String getTwitterAuthConsumerKey()
    {
        return "YOUR_TWITTER_CONSUMER_KEY";
    }

    public String getTwitterAuthSecret()
    {
        return "YOUR_TWITTER_CONSUMER_SECRET";
    }

    public abstract boolean isPro();

    public abstract boolean isSessionRunning();

    public Class<?> getSettingsActivityClass()
    {
        return null;
    }

    public Class getDeepLinkingActivityClass()
    {
        return null;
    }

    public boolean isCrmEnabled()
    {
        return false;
    }

    public abstract String getVoiceFeedbackVersion(String languageCode);

    public abstract void validateAndSetPromoFeatures(RedeemPromoCodeResponse promotion);

    public void validateAndSetProductFeatures(ProductSettings response)
    {
    }

    public boolean checkAndValidateSpecialPromo(String code)
    {
        return false;
    }

    public void handleUsersMeResponse(MeResponse meResponse)
    {
        DradatroBaseApplication.getInstance2();
        // The user data from the response is applied first, before the promotion, product and
        // notification handling below.
        UserResponseHandler.updateFromMe(meResponse);

        final RedeemPromoCodeResponse promotion = meResponse.getPromotion();
        // A response without a promotion skips both the promo features and the welcome message.
        if (promotion != null)
        {
            validateAndSetPromoFeatures(promotion);
            if (MessageWhiteBoard.instance == null)
            {
                MessageWhiteBoard.instance = new MessageWhiteBoard();
            }
            final MessageWhiteBoard messageWhiteBoard = MessageWhiteBoard.instance;
            final String promoCode = promotion.getWelcomeTitle();
            final String message = promotion.getWelcomeMessage();
            // The welcome title and message become one board entry, added only when the message is
            // non-null and non-empty; the title may still be null.
            if (message != null && !message.equals(""))
            {
                final MessageWhiteBoard.Message welcomeMessage = messageWhiteBoard.new Message(promoCode, message);
                messageWhiteBoard.messages.add(welcomeMessage);
                // Each time a message is added, the board's listener is told, if one is set;
                // without a listener the message is only stored.
                if (messageWhiteBoard.listener != null)
                {
                    messageWhiteBoard.listener.onMessagesChanged();
                }
            }
        }

        //set product features
        validateAndSetProductFeatures(meResponse.getProducts());

        final List<Notification> notifications = meResponse.getNotifications();
        // A null list adds nothing. Each notification becomes at most one board message.
        if (notifications != null)
        {
            for (Notification notification : notifications)
            {
                // Only the exact type "text/html" takes this branch. The page at the notification
                // URL is loaded and added as an HTML message with the notification title, but only
                // when the loaded text is non-null and non-empty.
                if ("text/html".equals(notification.getNotificationType()))
                {
                    final String html = AbstractTrainingPlan.loadHtml(DradatroBaseApplication.getInstance2(), notification.getNotificationUrl());
                    if (MessageWhiteBoard.instance == null)
                    {
                        MessageWhiteBoard.instance = new MessageWhiteBoard();
                    }
                    final MessageWhiteBoard messageWhiteBoard = MessageWhiteBoard.instance;
                    final String title = notification.getNotificationTitle();
                    if (html != null && html.length() != 0)
                    {
                        final MessageWhiteBoard.HtmlMessage htmlMessage = messageWhiteBoard.new HtmlMessage(title, html);
                        messageWhiteBoard.messages.add(htmlMessage);
                        if (messageWhiteBoard.listener != null)
                        {
                            messageWhiteBoard.listener.onMessagesChanged();
                        }
                    }
                }
                else
                {
                    // Every other type takes this branch. The image is downloaded first, whether
                    // or not the title and text checks below then pass.
                    final Drawable notificationImageDrawable = AbstractTrainingPlan.downloadDrawable(notification.getNotificationImageUrl());
                    if (MessageWhiteBoard.instance == null)
                    {
                        MessageWhiteBoard.instance = new MessageWhiteBoard();
                    }
                    final MessageWhiteBoard messageWhiteBoard = MessageWhiteBoard.instance;
                    DradatroBaseApplication.getInstance2();
                    final String title = notification.getNotificationTitle();
                    final String text = notification.getNotificationText();
                    final String actionLinkName = notification.getActionLinkName();
                    final String actionLink = notification.getActionLink();
                    // Both the title and the text must be non-null and non-empty. For example, a
                    // title with empty text adds nothing. The action link name, the link and the
                    // image go into the message as they are.
                    if (title != null && title.length() != 0 && text != null && text.length() != 0)
                    {
                        final MessageWhiteBoard.Message notificationMessage = messageWhiteBoard.new Message(
                            title,
                            text,
                            actionLinkName,
                            actionLink,
                            notificationImageDrawable);
                        messageWhiteBoard.messages.add(notificationMessage);
                        if (messageWhiteBoard.listener != null)
                        {
                            messageWhiteBoard.listener.onMessagesChanged();
                        }
                    }
                }
            }
        }
    }

    public boolean isJawboneEnabled()
    {
        return false;
    }

    public boolean useTrialPremiumYearlyPrice()
    {
        return false;
    }

    public boolean useDefaultPremiumYearlyPrice()
    {
        return true;
    }

    public String getGoldSkuYearly()
    {
        return null;
    }

    public String getGoldSkuMonthly()
    {
        return null;
    }

    /**
     * Returns an empty array rather than null, so callers can loop over the result without a null
     * check.
     */
    public String[] getAllGoldSkus()
    {
        return new String[0];
    }

    public boolean isCrossSellingAllowed()
    {
        return true;
    }

    public Set<String> getPushWooshWhiteListedScreenNames()
    {
        return null;
    }

    public boolean isOnboardingEnabled()
    {
        return true;
    }

    public boolean isLocalNotificationsEnabled()
    {
        return true;
    }

    public abstract String getLeaderBoardApplicationName();

    public final String getGlobalApplicationId(Context context)
    {
        // Read from the app's resources. The method is final, so no subclass can change where this
        // id comes from.
        return context.getString(R.string.flavor_global_app_id);
    }

    @Deprecated
    public boolean isPushWooshEnabled()
    {
        return false;
    }

    public abstract String getLicensingKey();

    public abstract String getLocalTermsUrl();

    public abstract NotificationDataProvider getNotificationManager();

    public boolean isAppSessionTrackingEnabled()
    {
        return false;
    }

    public boolean isLaterRegistrationAllowed(Context context)
    {
        return true;
    }

    public String getCrmDefaultPreviousAppVersion()
    {
        return "1.0";
    }

    /**
     * @return a list of {@link ActivityLifecycleListener}s that should be registered to the given activity
     */
    public List<ActivityLifecycleListener> getActivityLifecycleHandlers(Activity activity)
    {
        // The list order is: the interceptor first, then the single-sign-on callbacks, then the
        // app-start close listener, which is added only when allowAppStartCloseEvents returns true
        // (false by default). Each call builds a new list.
        final List<ActivityLifecycleListener> activityLifecycleListeners = new ArrayList<>();

        // getActivityInterceptor builds a new interceptor on each call by default, so each
        // activity gets its own instance.
        final ActivityInterceptor activityInterceptor = getActivityInterceptor();
        activityLifecycleListeners.add(activityInterceptor);

        activityLifecycleListeners.add(new SsoActivityCallbacks());
        if (allowAppStartCloseEvents())
        {
            activityLifecycleListeners.add(new AppStartCloseListener());
        }
        return activityLifecycleListeners;
    }

    /**
     * @return all listeners of this apps app lifecycle
     * @see AppLifecycleTracker
     */
    public List<ActivityLifecycleListener> getAppLifecycleHandlers()
    {
        final List<ActivityLifecycleListener> platformHandlers = new ArrayList<>();
        // The tracker is one shared instance, created on first use and reused on later calls,
        // while a new event bus handler is created each time.
        if (AdjustTracker.instance == null)
        {
            AdjustTracker.instance = new AdjustTracker();
        }
        platformHandlers.add(AdjustTracker.instance);
        platformHandlers.add(new EventBusLifecycleHandler());
        return platformHandlers;
    }

    public LifecycleHandlers.Provider getLifecycleProvider()
    {
        // The provider calls back into the overridable methods on each request, so subclass
        // overrides and the current allowAppStartCloseEvents answer take effect when the lists are
        // asked for.
        return new LifecycleHandlers.Provider()
        {
            @Override
            public final List<ActivityLifecycleListener> getActivityHandlers(final Activity activity)
            {
                return getActivityLifecycleHandlers(activity);
            }

            @Override
            public final List<ActivityLifecycleListener> getAppHandlers()
            {
                return getAppLifecycleHandlers();
            }
        };
    }

    public boolean isTamperDetectionEnabled()
    {
        return false;
    }

    public ActivityInterceptor getActivityInterceptor()
    {
        return new ActivityInterceptor();
    }

    public boolean isAdjustAcquisitionSourceTrackingEnabled()
    {
        return true;
    }

    public String getAdjustToken() {
        return "";
    }

    public String getAdjustAppPreInstalledToken() {
        return  "";
    }

    @Nullable
    public String getAdjustEventToken(@Nullable final String eventName) {
        // By default every event name, including null, maps to no token.
        return null;
    }

    public abstract AnalyticsTracker getTrackingReporter();

    public boolean isGoogleAnalyticsTrackingEnabled() {
        return false;
    }

    public boolean isFirebaseAnalyticsEnabled() {
        return false;
    }

    public abstract String getGamificationAppBranch();

    public abstract String getTargetAppBranch();

    public boolean isApptimizeEnabled() {
        return false;
    }

    public boolean isApptimizeNeededOnStartup() {
        return false;
    }

    /**
     * flavors can define an apptimize config metadata download timeout in milliseconds
     * @return timeout in ms, default is 0
     */
    public int getApptimizeUpdateMetadataTimeoutMs() {
        return 0;
    }

    public abstract int getMaxValidGpsAccuracy();

    /**
     * Whether the app talks to the production backend; staging otherwise.
     */
    public boolean useProductionEnvironment() {
        return true;
    }

    @Nullable
    public String getCustomStagingHubsEndpoint() {
        // Null by default, like the other two custom staging getters below.
        return null;
    }

    @Nullable
    public String getCustomStagingGlassfishEndpoint() {
        return null;
    }

    @Nullable
    public String getCustomStagingWebPortal() {
        return null;
    }

}
