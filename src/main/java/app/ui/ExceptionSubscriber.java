/*
 * Runs application startup in initialize: it prepares preferences and settings, chains a crash
 * handler onto the previous default one, installs the default EventBus, configures Webservice,
 * LocaleUtil and the SDKs that ProjectConfiguration switches on, sets the RxJava error handler and
 * compares stored and installed version codes. Shared state lives in static AppState objects,
 * created on demand wherever one is found null. A rising version code makes initialize call
 * handleVersionUpdate, and after initialize registers this object on the default EventBus,
 * onEventMainThread receives subscriber failures; handleAppStart acts on a start count supplied by
 * its caller.
 */
package app.ui;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.webservice.Webservice;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ExceptionSubscriber {

    /**
     * Set by initialize and handed to the crash handler; null before initialize runs.
     */
    private Application application;
    /**
     * Created only when Adjust acquisition source tracking is enabled; otherwise it stays null and
     * null is passed to Adjust as both deeplink and attribution listener.
     */
    private AcquisitionTracker acquisitionTracker;

    /**
     * Takes the Application object; it throws IllegalArgumentException when CRM is enabled but the
     * application is not a ProfileProvider, and IllegalStateException when RxJava plugins are
     * already locked down.
     */
    public void initialize(Application application) {
        // Paired with onEvent(1) after the EventBus registration, so the two calls bracket the
        // synchronous part of startup; work started on the background threads falls outside that
        // span.
        AppStartTracker.INSTANCE.onEvent(0);
        this.application = application;

        Pref.init(application);

        UserSettings2 userSettings2 = UserSettings2.getInstance();
        // The storage is attached first, then every setting listed here, including accessToken and
        // the three locale states written later by handleAppStart, gets its enabled flag cleared.
        userSettings2.storage = new UserSharedPrefStorage(application);
        userSettings2.setting01.enabled = false;
        userSettings2.setting02.enabled = false;
        userSettings2.setting03.enabled = false;
        userSettings2.setting04.enabled = false;
        userSettings2.setting05.enabled = false;
        userSettings2.setting06.enabled = false;
        userSettings2.setting07.enabled = false;
        userSettings2.setting08.enabled = false;
        userSettings2.setting09.enabled = false;
        userSettings2.setting10.enabled = false;
        userSettings2.setting11.enabled = false;
        userSettings2.setting12.enabled = false;
        userSettings2.setting13.enabled = false;
        userSettings2.setting14.enabled = false;
        userSettings2.setting15.enabled = false;
        userSettings2.setting16.enabled = false;
        userSettings2.setting17.enabled = false;
        userSettings2.setting18.enabled = false;
        userSettings2.setting19.enabled = false;
        userSettings2.setting20.enabled = false;
        userSettings2.setting21.enabled = false;
        userSettings2.setting22.enabled = false;
        userSettings2.setting23.enabled = false;
        userSettings2.setting24.enabled = false;
        userSettings2.setting25.enabled = false;
        userSettings2.setting26.enabled = false;
        userSettings2.setting27.enabled = false;
        userSettings2.setting28.enabled = false;
        userSettings2.setting29.enabled = false;
        userSettings2.setting30.enabled = false;
        userSettings2.setting31.enabled = false;
        userSettings2.setting32.enabled = false;
        userSettings2.setting33.enabled = false;
        userSettings2.setting34.enabled = false;
        userSettings2.setting35.enabled = false;
        userSettings2.setting36.enabled = false;
        userSettings2.setting37.enabled = false;
        userSettings2.setting38.enabled = false;
        userSettings2.setting39.enabled = false;
        userSettings2.setting40.enabled = false;
        userSettings2.accessToken.enabled = false;
        userSettings2.setting41.enabled = false;
        userSettings2.setting42.enabled = false;
        userSettings2.setting43.enabled = false;
        userSettings2.setting44.enabled = false;
        userSettings2.setting45.enabled = false;
        userSettings2.setting46.enabled = false;
        userSettings2.setting47.enabled = false;
        userSettings2.setting48.enabled = false;
        userSettings2.setting49.enabled = false;
        userSettings2.notUsOrUkState.enabled = false;
        userSettings2.notUsState.enabled = false;
        userSettings2.usOrUkState.enabled = false;
        userSettings2.setting50.enabled = false;

        // AppState.preferences is created whenever it is found null, a check repeated before every
        // access in this class so no access depends on an earlier one having run.
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        AppState.preferences.isAppInForeground.set(Boolean.valueOf(false));

        ApmUtils.disableFeatures();

        //register custom crash handler in the very beginning
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is passed to CrashHandler so it can be chained, and
        // installing it before the remaining setup means exceptions thrown later in initialize
        // reach it.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashHandler(this.application, defaultUncaughtExceptionHandler));

        // This must precede the register(this) call further down; EventBus lets the default
        // instance be installed only once, so a second initialize in the same process fails here.
        EventBus.builder()
                .addIndex(new GoldEventSubscriberIndex())
                .installDefaultEventBus();

        UserHelper.setEnvironment(ServerUrls.getWebServicesHost());
        if (AnalyticsTrackerHolder.instance == null) {
            AnalyticsTrackerHolder.instance = new AnalyticsTrackerHolder();
        }
        AnalyticsTrackerHolder.instance.implementation = ProjectConfiguration.getInstance().getTrackingReporter();
        // The log file is installed only for debug builds where the write-external-storage
        // permission is granted; the console printer below needs only a debug build.
        final boolean externalStoragePermissionGranted = ContextCompat.checkSelfPermission(application,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (BuildEnvironment.isDebug() && externalStoragePermissionGranted) {
            final String fileName = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss", Locale.US).format(new Date()) + ".log";
            final String parent = application.getFilesDir().getAbsolutePath() + File.separator + "logs";
            final String path = parent + File.separator + fileName;
            FileLogInstaller.installFileLogger(new File(path));
        }
        if (BuildEnvironment.isDebug()) {
            Logger.setPrinter(new Logger.Printer());
        }

        // The advertiser id is fetched off the calling thread, on a thread named
        // AdvertiserIdThread, and the callback hands the result to AdvertiserIdStore.
        new Thread(
                new AdvertiserIdFetcher(application, new AdvertiserIdFetcher.Callback() {
                    @Override
                    public void onIdFetched(String id) {
                        AdvertiserIdStore.setAdvertiserId(id);
                    }
                }),
                "AdvertiserIdThread")
                .start();

        final ProjectConfiguration projectConfiguration = ProjectConfiguration.getInstance();

        if (projectConfiguration.isAdjustAcquisitionSourceTrackingEnabled()) {
            acquisitionTracker = new AcquisitionTracker();
        }

        final ProjectConfiguration config = ProjectConfiguration.getInstance();
        final String webServicesUrl = app.ui.ServerUrls.getWebServicesUrl();
        final String flavorSecret = application.getString(R.string.flavor_secret);

        app.ui.CountryHelper.initialize();
        app.ui.CountryHelper.loadCountryCodes();
        app.ui.CountryHelper.loadCountryNames();
        app.ui.CountryHelper.loadLocalizedNames(application);
        app.ui.CountryHelper.loadCountryNames(application);

        //Configure WebService
        String userAccessToken;

        Webservice.init(application, webServicesUrl, flavorSecret);
        Webservice.setPro(config.isPro());
        Webservice.setValidLicense(config.isValidLicense());

        // prefer the stored user token, else fall back to the device account
        UserSettings2 tokenSettings = UserSettings2.getInstance();
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case falls
        // through to the device account token.
        if (!TextUtils.isEmpty(tokenSettings.accessToken.get())) {
            userAccessToken = tokenSettings.accessToken.get();
        } else {
            userAccessToken = DeviceAccountHandler.getInstance(application).getAccessToken();
        }
        Webservice.setAccessToken(userAccessToken);
        Webservice.setDebugMode(BuildEnvironment.isDebug());

        AdvertiserIdStore.init(application);

        String packageName = application.getPackageName();
        String targetAppBranch = config.getTargetAppBranch();
        boolean isPro = config.isPro();
        // LocaleUtil's static fields are assigned before LocaleUtil.init; appType becomes pro or
        // lite from the same isPro flag passed to Webservice.
        LocaleUtil.packageName = packageName;
        LocaleUtil.targetAppBranch = targetAppBranch;
        LocaleUtil.appType = isPro ? "pro" : "lite";
        LocaleUtil.init();

        if (projectConfiguration.isPushWooshEnabled()) {
            attachLibraries(application);
        }

        if (projectConfiguration.isCrmEnabled()) {
            // The type check runs before any CrmManager call, so a misconfigured application fails
            // before CRM is initialised or attributes are sent.
            if (!(application instanceof app.ui.ProfileProvider)) {
                throw new IllegalArgumentException(
                        "Crm was enabled but application class did not implement CrmConfigProvider!");
            }

            CrmConfig profile = ((ProfileProvider) application).getProfile();
            CrmManager.INSTANCE.initialize(application, profile);
            CrmManager.INSTANCE.sendAttributes(new AppCrmAttributes(application));
        }

        if (projectConfiguration.isApptimizeEnabled() && projectConfiguration.isApptimizeNeededOnStartup()) {
            if (ApptimizeHelper.instance == null) {
                ApptimizeHelper.instance = new ApptimizeHelper();
            }
            ApptimizeHelper.instance.init(application);
        }

        // init app session tracker
        if (projectConfiguration.isAppSessionTrackingEnabled()) {
            if (AdjustTracker.instance == null) {
                AdjustTracker.instance = new AdjustTracker();
            }
            AdjustTracker adjustTracker = AdjustTracker.instance;
            boolean debug = BuildEnvironment.isDebug();
            AcquisitionTracker deeplinkListener = acquisitionTracker;
            AcquisitionTracker attributionListener = acquisitionTracker;
            adjustTracker.context = application.getApplicationContext();
            // Debug builds report to the Adjust sandbox environment with verbose logging, release
            // builds to production; a preinstalled app also gets the preinstall token as default
            // tracker before Adjust.onCreate consumes the finished config.
            String environment = !debug ? "production" : "sandbox";
            ProjectConfiguration adjustConfiguration = ProjectConfiguration.getInstance();
            String adjustToken = adjustConfiguration.getAdjustToken();
            AdjustConfig adjustConfig = new AdjustConfig(adjustTracker.context, adjustToken, environment);
            adjustConfig.setSendInBackground(true);
            if (debug) {
                adjustConfig.setLogLevel(LogLevel.VERBOSE);
            }
            adjustConfig.setOnDeeplinkResponseListener(deeplinkListener);
            adjustConfig.setOnAttributionChangedListener(attributionListener);
            if (AbstractTrainingPlan.isAppPreinstalled(application)) {
                adjustConfig.setDefaultTracker(adjustConfiguration.getAdjustAppPreInstalledToken());
            }
            Adjust.onCreate(adjustConfig);
        }

        // UndeliverableException is unwrapped to its cause first; an
        // OnErrorNotImplementedException is then logged and forwarded to the current thread's
        // uncaught-exception handler, while any other error is only warned and recorded under
        // rxjava_error, not rethrown. Example: an UndeliverableException wrapping an IOException
        // is recorded as the IOException.
        final ChangeListener<Throwable> errorHandler = throwable -> {
            Throwable ex = throwable instanceof UndeliverableException ? throwable.getCause() : throwable;

            if (ex instanceof OnErrorNotImplementedException) {
                Logger.getLogger("RxJavaErrorHandler").error(ex, "OnError is not implemented!");
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
                return;
            }

            Logger.getLogger("RxJavaErrorHandler").warn(ex, "Possibly bug in the app");
            ApmUtils.recordException("rxjava_error", ex);
        };

        if (RxJavaPlugins.isLockdown()) {
            throw new IllegalStateException("Plugins can't be changed anymore");
        }
        RxJavaPlugins.setErrorHandler(errorHandler);

        //start other operations async
        new Thread(new AppStartRunnable(this, application), "AppStartHandler").start();

        // isUpgrade is reset on every start. Example: stored 5, installed 7 sets isUpgrade, calls
        // handleVersionUpdate with 5 and 7, then stores 7; stored 0, installed 7 calls it with 0
        // and leaves isUpgrade false; equal codes skip both.
        try {
            PackageManager pm = application.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(application.getPackageName(), 0);
            int currentVersion = pi.versionCode;

            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }
            int lastInstalledVersion = AppState.preferences.lastInstalledVersion.get();

            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }
            AppState.preferences.isUpgrade.set(Boolean.valueOf(false));

            if (lastInstalledVersion < currentVersion) {
                // If lastInstalledVersion > 0, it's an upgrade.
                if (lastInstalledVersion > 0) {
                    if (AppState.preferences == null) {
                        AppState.preferences = new ProfileState();
                    }
                    AppState.preferences.isUpgrade.set(Boolean.valueOf(true));
                }

                handleVersionUpdate(application, lastInstalledVersion, currentVersion);

                if (AppState.preferences == null) {
                    AppState.preferences = new ProfileState();
                }
                // The new version code is stored only after handleVersionUpdate returns; if it
                // throws, the generic catch logs the message and the same update is handled again
                // on the next start.
                AppState.preferences.lastInstalledVersion.set(Integer.valueOf(currentVersion));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
            Logger.getLogger("AppStartHandler").error("Application::checkForVersionUpdate failed " + e.getMessage());
        }

        EventBus.getDefault().register(this);

        if (!projectConfiguration.isOnboardingEnabled()) {
            ItemRegistry.getInstance().enabled = false;
        }

        AppStartTracker.INSTANCE.onEvent(1);

        // flags whether the SIM country (or, without one, the locale country) is China
        UserSettings2 countrySettings = UserSettings2.getInstance();
        Context applicationContext = application.getApplicationContext();
        String simCountryCode = ((TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE))
                .getSimCountryIso();
        if (!TextUtils.isEmpty(simCountryCode)) {
            simCountryCode = simCountryCode.toLowerCase(Locale.US);
        } else {
            simCountryCode = Locale.getDefault().getCountry().toLowerCase(Locale.US);
        }
        // Locale.CHINA has country code CN, so the flag is true only for cn. Example: SIM iso CN
        // gives cn and true; with no SIM iso and a de_DE locale the fallback gives de and false.
        countrySettings.initialized = Locale.CHINA.getCountry().toLowerCase(Locale.US).equals(simCountryCode);
    }

    /**
     * Obtains the AbstractTagsProvider instance for this application and discards it; initialize
     * calls this only when the PushWoosh flag is set.
     */
    public void attachLibraries(Application application) {
        AbstractTagsProvider.getInstance(application);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SubscriberExceptionEvent event) {
        if (BuildEnvironment.isDebug()) {
            Thread thread = new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Throwable ex = event.throwable;
                            Logger.getLogger("AppStartHandler").error(ex, "SubscriberExceptionEvent occured");
                            throw new RuntimeException(event.throwable);
                        }
                    },
                    "DradatroApplication");
            thread.start();
        }

        ApmUtils.recordExceptionOnce("eventbus_error", event.throwable, true);
    }

    /**
     * Handles an update from {@code lastVersion} to {@code currentVersion}.
     *
     * @param currentVersion current version of the app
     */
    public void handleVersionUpdate(Application application, int lastVersion, int currentVersion) {
        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        // The user-switch attributes go out at most once: the flag is set right after sending, so
        // later updates skip this block.
        if (!AppState.preferences.keyPwLastUserSwitchFirstTimeReported.get()) {
            CrmManager.INSTANCE.sendAttributes(new UserSwitchEvent());
            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }
            AppState.preferences.keyPwLastUserSwitchFirstTimeReported.set(Boolean.TRUE);
        }

        // Any older version, including 0 for a first install, gets rnaCheckGuardInterval set to
        // UsageState.ONE_DAY_MILLIS.
        if (lastVersion < 201702150) {
            if (AppState.settings == null) {
                AppState.settings = new UsageState();
            }
            AppState.settings.rnaCheckGuardInterval.set(Integer.valueOf(UsageState.ONE_DAY_MILLIS));
        }

        boolean isFirstInstall = lastVersion == 0;

        if (AppState.preferences == null) {
            AppState.preferences = new ProfileState();
        }
        String previousAppVersionName = AppState.preferences.previousAppVersionName.get();
        String currentAppVersionName = null;

        // If the version name can't be read, currentAppVersionName stays null and the reporting
        // block below is skipped, so no attribute is sent and the stored name is not changed.
        try {
            PackageManager pm = application.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(application.getPackageName(), 0);
            currentAppVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getLogger("AppStartHandler").error(
                    "reportPreviousAppVersion() > PackageManager.NameNotFoundException thrown!");
        }

        if (currentAppVersionName != null) {
            String reportedPreviousAppVersion = null;
            if (!isFirstInstall) {
                //INFO: only looked up when this app start isn't a fresh install
                ProjectConfiguration conf = ProjectConfiguration.getInstance();
                String previousAppVersionFromCommandCenter = conf.getCrmDefaultPreviousAppVersion();
                // Priority is the stored previous name, then the configured CRM default, then the
                // current name. Example: no stored name and no configured default report the
                // current name; on a first install the reported value stays null.
                reportedPreviousAppVersion = (previousAppVersionName != null)
                                             ? previousAppVersionName
                                             : (previousAppVersionFromCommandCenter == null) ? currentAppVersionName :
                                                     previousAppVersionFromCommandCenter;
            }

            // Sent on every handled update, with null on a first install; the current name is then
            // stored so the next update reports it as the previous version.
            CrmManager.INSTANCE.sendAttributes(new PreviousAppVersionMap(reportedPreviousAppVersion));
            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }
            AppState.preferences.previousAppVersionName.set(currentAppVersionName);
        }
    }

    /**
     * With a count of 0 it sends the start event and records the three locale states; with any
     * other count it sends the start event only while firstAppStart is still 0.
     */
    public void handleAppStart(Application application, int appInstances) {
        Logger.getLogger("AppStartHandler").debug("Handling app start. Count: " + appInstances);
        if (appInstances == 0) {
            AppCrmAttributes.sendStartEvent();
            UserSettings2 userSettings2 = UserSettings2.getInstance();
            Locale locale = Locale.getDefault();
            // notUsOrUkState is 1 when isNotUsOrUk is true, else 2; notUsState is 0 when isNotUs
            // is true, else 1; usOrUkState is written only when getUsOrUkFlag returns 0 or 1, so
            // any other value keeps the stored one.
            int i = AbstractTrainingPlan.isNotUsOrUk(locale) ? 1 : 2;
            userSettings2.notUsOrUkState.set(Integer.valueOf(i));
            int notUsState = AbstractTrainingPlan.isNotUs(locale) ? 0 : 1;
            userSettings2.notUsState.set(Integer.valueOf(notUsState));
            int usOrUkFlag = AbstractTrainingPlan.getUsOrUkFlag(locale);
            if (usOrUkFlag == 0 || usOrUkFlag == 1) {
                userSettings2.usOrUkState.set(Integer.valueOf(usOrUkFlag));
            }
        } else {
            if (AppState.preferences == null) {
                AppState.preferences = new ProfileState();
            }
            if (AppState.preferences.firstAppStart.get().longValue() == 0L) {
                AppCrmAttributes.sendStartEvent();
            }
        }
    }
}
