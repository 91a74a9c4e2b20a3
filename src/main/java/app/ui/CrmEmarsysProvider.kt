/*
 * Sets up the mobile engagement SDK by hand and exposes it through the CrmProvider contract.
 * initialize builds a PromptConfig and records each enabled feature in SeenTracker. It then fills
 * the shared MobileEngageSdk fields in dependency order: handlers, storages, request repository,
 * shard collector, request worker and manager, request context, core, inbox, deep link, response
 * handlers and lifecycle watchdogs. trackEvent, login, logout and setPushToken all read those
 * shared fields, so initialize must run before any of them. handleRemoteMessage also needs the
 * context set there. The flags in SeenTracker decide which repository, inbox, response handlers
 * and activity actions get wired.
 */
package app.ui

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Completable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.UUID

/**
 * CRM Provider für Emarsys.
 */
class CrmEmarsysProvider(
    private val config: CrmEmarsysConfig,
) : CrmProvider {

    /**
     * Set only in initialize; handleRemoteMessage reads it for the NotificationManager and string
     * resources, so calling that method first throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Keeps the status listener reachable, since the completion handler holds it only weakly.
     */
    private var heldStatusListener: StatusListener? = null

    override fun initialize(app: Application) {
        context = app.applicationContext

        val builder = PromptConfig.Builder()
        builder.application = app
        builder.appKey = config.appKey
        builder.appSecret = config.appSecret
        builder.idlingResourceEnabled = false
        // The channel name and description fall back to the app's string resources when
        // config.channelConfig is null or leaves a value null.
        builder.channelInfo = ChannelInfo(
            config.channelConfig?.defaultChannelName ?: context.getString(R.string.default_channel_name),
            config.channelConfig?.defaultChannelDescription ?: context.getString(R.string.default_channel_description),
        )
        // Debug mode comes from the application's manifest debuggable flag, not from the config;
        // it later chooses the SDK mode header.
        val isDebuggable = (builder.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Guarantees a non-null array for the loop below; with no features, SeenTracker gets no
        // entries and every flag check later takes the plain path.
        builder.features = builder.features ?: emptyArray<Feature>()
        val engageConfig = PromptConfig(
            builder.application,
            builder.appKey,
            builder.appSecret,
            builder.statusListener,
            isDebuggable,
            builder.idlingResourceEnabled,
            builder.channelInfo,
            builder.notificationEventHandler,
            builder.features,
        )
        SdkLogger.logFormatted(LogTopic.MOBILE_ENGAGE, "Argument: %s", engageConfig)
        // Features must be recorded here before any component is built, because the
        // SeenTracker.contains checks further down choose implementations from these entries.
        for (feature in engageConfig.features) {
            SeenTracker.add(feature)
        }

        // Set up the SDK's shared components
        MobileEngageSdk.config = engageConfig
        val application = engageConfig.application
        MobileEngageSdk.uiHandler = Handler(Looper.getMainLooper())
        CoreInitializer()
        // The random UUID suffix gives each initialize call its own uniquely named background
        // thread, which is started before CoreSdkHandler wraps it.
        val handlerThread = HandlerThread("CoreSDKHandlerThread-" + UUID.randomUUID().toString())
        handlerThread.start()
        MobileEngageSdk.coreSdkHandler = CoreSdkHandler(handlerThread)
        MobileEngageSdk.timestampProvider = TimestampProvider()
        MobileEngageSdk.uuidProvider = UuidProvider()
        MobileEngageSdk.appLoginStorage = AppLoginStorage(application)
        MobileEngageSdk.meIdStorage = MeIdStorage(application)
        MobileEngageSdk.meIdSignatureStorage = MeIdSignatureStorage(application)
        MobileEngageSdk.deviceInfo = DeviceInfo(application)
        MobileEngageSdk.buttonClickedRepository = ButtonClickedRepository(application)
        MobileEngageSdk.displayedIamRepository = DisplayedIamRepository(application)
        MobileEngageSdk.completionHandler = CompletionHandler(engageConfig.statusListener)
        val requestModelRepository = RequestModelRepository(application)
        // With neither in-app messaging nor user-centric inbox, requests go straight to the
        // persistent RequestModelRepository. With either one, RequestRepositoryProxy wraps that
        // repository together with the displayed-IAM and button-click repositories, device info,
        // and the timestamp and UUID providers.
        MobileEngageSdk.requestRepository =
            if (!SeenTracker.contains(FeatureFlag.IN_APP_MESSAGING) && !SeenTracker.contains(FeatureFlag.USER_CENTRIC_INBOX)) {
                requestModelRepository
            } else {
                RequestRepositoryProxy(
                    MobileEngageSdk.deviceInfo,
                    requestModelRepository,
                    MobileEngageSdk.displayedIamRepository,
                    MobileEngageSdk.buttonClickedRepository,
                    MobileEngageSdk.timestampProvider,
                    MobileEngageSdk.uuidProvider,
                )
            }
        val shardModelStore = ShardModelStore(application)
        // The shard repository gets exactly one specification, a MappedShardSpecification built on
        // an empty map.
        val shardSpecifications = Arrays.asList<ShardSpecification>(MappedShardSpecification(HashMap()))
        MobileEngageSdk.shardRepository = ShardModelRepository(shardModelStore, shardSpecifications)
        MobileEngageSdk.shardCollector = ShardCollector(MobileEngageSdk.shardRepository, MobileEngageSdk.timestampProvider)
        val connectionWatchdog = ConnectionWatchdog(application, MobileEngageSdk.coreSdkHandler)
        // The worker reads the request repository on coreSdkHandler, checks connectivity through
        // connectionWatchdog and reports results to completionHandler. The repository, shard
        // collector and completion handler must therefore already be assigned above.
        val requestWorker = RequestWorker(
            MobileEngageSdk.requestRepository,
            connectionWatchdog,
            MobileEngageSdk.coreSdkHandler,
            MobileEngageSdk.completionHandler,
            MobileEngageSdk.shardCollector,
        )
        val requestManager = RequestManager(MobileEngageSdk.coreSdkHandler, MobileEngageSdk.requestRepository, requestWorker)
        MobileEngageSdk.requestManager = requestManager

        // Headers sent with every request
        val defaultHeaders = HashMap<String, String>()
        defaultHeaders["Content-Type"] = "application/json"
        defaultHeaders["X-MOBILEENGAGE-SDK-VERSION"] = "1.4.1"
        // Uses the manifest debuggable flag read earlier, so a debuggable build reports "debug"
        // and a release build reports "production".
        defaultHeaders["X-MOBILEENGAGE-SDK-MODE"] = if (engageConfig.isDebugMode) "debug" else "production"
        SdkLogger.logFormatted(CoreTopic.NETWORKING, "Argument: %s", defaultHeaders)
        requestManager.defaultHeaders = defaultHeaders

        // The core, both inbox kinds and LogoutAction read login parameters and the meId storages
        // through this shared context.
        MobileEngageSdk.requestContext = RequestContext(
            engageConfig.applicationCode,
            MobileEngageSdk.deviceInfo,
            MobileEngageSdk.appLoginStorage,
            MobileEngageSdk.meIdStorage,
            MobileEngageSdk.meIdSignatureStorage,
            MobileEngageSdk.timestampProvider,
        )
        MobileEngageSdk.core = MobileEngageInternal(
            engageConfig,
            MobileEngageSdk.requestManager,
            MobileEngageSdk.uiHandler,
            MobileEngageSdk.completionHandler,
            MobileEngageSdk.requestContext,
        )
        NotificationCache()
        val userCentricInboxEnabled = SeenTracker.contains(FeatureFlag.USER_CENTRIC_INBOX)
        val inboxRequestManager = MobileEngageSdk.requestManager
        val shardCollector = MobileEngageSdk.shardCollector
        val deviceInfo = MobileEngageSdk.deviceInfo
        val requestContext = MobileEngageSdk.requestContext
        // The USER_CENTRIC_INBOX flag selects UserCentricInbox; otherwise NotificationInbox is
        // built, which additionally takes deviceInfo.
        MobileEngageSdk.inbox = if (userCentricInboxEnabled) {
            UserCentricInbox(engageConfig, inboxRequestManager, shardCollector, requestContext)
        } else {
            NotificationInbox(engageConfig, inboxRequestManager, shardCollector, deviceInfo, requestContext)
        }
        MobileEngageSdk.deepLink = DeepLinkInternal(MobileEngageSdk.requestManager)
        MobileEngageSdk.State.isActive = false

        val responseHandlers = ArrayList<ResponseHandler>()
        // MeIdResponseHandler is added when either feature is enabled; in-app messaging adds the
        // presenter and cleanup handlers as well. All of them are appended to the completion
        // handler's list at the end.
        if (SeenTracker.contains(FeatureFlag.IN_APP_MESSAGING) || SeenTracker.contains(FeatureFlag.USER_CENTRIC_INBOX)) {
            responseHandlers.add(MeIdResponseHandler(MobileEngageSdk.meIdStorage, MobileEngageSdk.meIdSignatureStorage))
        }
        if (SeenTracker.contains(FeatureFlag.IN_APP_MESSAGING)) {
            responseHandlers.add(
                InAppPresenterResponseHandler(
                    MobileEngageSdk.coreSdkHandler,
                    IamWebViewProvider(),
                    InAppMessageHandlerProvider(),
                    IamDialogProvider(),
                    MobileEngageSdk.buttonClickedRepository,
                    MobileEngageSdk.displayedIamRepository,
                    MobileEngageSdk.shardRepository,
                    MobileEngageSdk.timestampProvider,
                    MobileEngageSdk.core,
                )
            )
            responseHandlers.add(InAppCleanUpResponseHandler(MobileEngageSdk.displayedIamRepository, MobileEngageSdk.buttonClickedRepository))
        }
        MobileEngageSdk.completionHandler.handlers.addAll(responseHandlers)

        // InAppStartAction runs only with in-app messaging; otherwise preActions is null. The
        // deep-link post action is always registered.
        val preActions = if (SeenTracker.contains(FeatureFlag.IN_APP_MESSAGING)) {
            arrayOf<ActivityLifecycleAction>(InAppStartAction(MobileEngageSdk.core))
        } else {
            null
        }
        val postActions = arrayOf<ActivityLifecycleAction>(DeepLinkAction(MobileEngageSdk.deepLink))
        application.registerActivityLifecycleCallbacks(ActivityLifecycleWatchdog(preActions, postActions))
        // ActivityLifecycleWatchdog is registered on every call, but the static isRegistered flag
        // limits CurrentActivityWatchdog to one registration per process.
        if (!CurrentActivityWatchdog.isRegistered) {
            application.registerActivityLifecycleCallbacks(CurrentActivityWatchdog())
            CurrentActivityWatchdog.isRegistered = true
        }
        IdlingResourceHolder.enabled = engageConfig.isIdlingResourceEnabled
        IdlingResourceHolder.resource = if (IdlingResourceHolder.enabled) {
            MobileEngageIdlingResource("mobile-engage-idling-resource")
        } else {
            null
        }

        // Routes SDK errors and status messages to the app log under the provider's tag.
        val statusListener = object : StatusListener {
            override fun onError(id: String, error: Exception) {
                val message = error.message
                AppLog.tag("CrmEmarsysProvider").error(error, message)
            }

            override fun onStatusLog(id: String, message: String) {
                AppLog.tag("CrmEmarsysProvider").debug(message)
            }
        }
        val completionHandler = MobileEngageSdk.completionHandler
        SdkLogger.logFormatted(LogTopic.MOBILE_ENGAGE, "Argument: %s", statusListener)
        heldStatusListener = statusListener
        completionHandler.statusListener = WeakReference(statusListener)

        // Verbose SDK logging is switched on only when developer mode is active.
        if (DevMode.isActive()) {
            SdkDebugLogging.enable()
        }
    }

    /**
     * The work runs only on subscription. Param values are stringified, so {"count": 3} becomes
     * {"count": "3"}, and null params become an empty map. A null action makes the Completable
     * fail with IllegalArgumentException. With in-app messaging enabled, the location-aware track
     * call is used.
     */
    override fun trackEvent(event: AnalyticsEvent): Completable =
        Completable
            .fromAction {
                val eventName = event.action
                val eventAttributes: Map<String, String> =
                    event.params?.mapValues { (_, value) -> value.toString() } ?: emptyMap()
                if (eventName == null) {
                    throw IllegalArgumentException("EventName must not be null!")
                }
                val core = MobileEngageSdk.core
                when {
                    SeenTracker.contains(FeatureFlag.IN_APP_MESSAGING) ->
                        core.trackCustomEventWithLocation(eventName, eventAttributes)
                    else ->
                        core.trackCustomEvent(eventName, eventAttributes)
                }
            }

    /**
     * Completes immediately and ignores the attributes.
     */
    override fun setAttributes(attributes: Attributes): Completable = Completable.complete()

    /**
     * A non-empty id logs in with the primary contact field, or the secondary one when
     * config.useSecondaryContactField is set. An empty string logs in anonymously with default
     * AppLoginParameters. Both paths store the parameters in the shared request context before
     * calling appLogin, which reads them.
     */
    override fun login(userIdForTracking: String): Completable = Completable.fromAction {
        if (userIdForTracking.isNotEmpty()) {
            val contactFieldId = if (config.useSecondaryContactField) ContactFieldIds.secondary() else ContactFieldIds.primary()
            if (userIdForTracking == null) {
                throw IllegalArgumentException("ContactFieldValue must not be null!")
            }
            val requestContext = MobileEngageSdk.requestContext
            val appLoginParameters = AppLoginParameters(contactFieldId, userIdForTracking)
            SdkLogger.logFormatted(LogTopic.MOBILE_ENGAGE, "Setting appLoginParameters: %s", appLoginParameters)
            requestContext.appLoginParameters = appLoginParameters
            MobileEngageSdk.core.appLogin()
        } else {
            // Anonymous login without contact field
            val requestContext = MobileEngageSdk.requestContext
            val appLoginParameters = AppLoginParameters()
            SdkLogger.logFormatted(LogTopic.MOBILE_ENGAGE, "Setting appLoginParameters: %s", appLoginParameters)
            requestContext.appLoginParameters = appLoginParameters
            MobileEngageSdk.core.appLogin()
        }
    }

    /**
     * LogoutAction runs only when the Completable is subscribed.
     */
    override fun logout(): Completable = Completable.fromAction(EmarsysLogoutAction)

    override fun setPushToken(pushToken: String) {
        AppLog.tag("CrmEmarsysProvider").info("#PushToken: set emarsys push token")

        // Any failure here is logged and swallowed, so callers never see an exception from this
        // method.
        try {
            MobileEngageSdk.setPushToken(pushToken)
        } catch (e: Throwable) {
            AppLog.tag("CrmEmarsysProvider").error(e, "Set push token failed!")
        }
    }

    /**
     * Returns whether the payload is a mobile engage message. For such messages on Android O and
     * later without a channel_id, it writes one into the message data. An existing
     * "pushwoosh_push_notification" channel is reused. If there is none but a Pushwoosh provider
     * is registered in CommandDispatcher, that channel is created at default importance. Otherwise
     * the id is "ems_me_default".
     */
    override fun handleRemoteMessage(remoteMessage: RemoteMessage): Boolean {
        val isEmsMessage = PushMessageUtils.isMobileEngageMessage(remoteMessage.data)
        if (isEmsMessage) {
            val data = remoteMessage.data
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !data.containsKey("channel_id")) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val pushwooshChannel = notificationManager.notificationChannels.firstOrNull { it.id == "pushwoosh_push_notification" }

                // Reuse the Pushwoosh channel, create it when Pushwoosh is in use, else fall back to the Emarsys default
                val channelEm = when {
                    pushwooshChannel?.id != null -> pushwooshChannel.id
                    else -> {
                        val androidKitInitialized = CommandDispatcher.providers.any { it.javaClass == CrmProvider.ProviderFilter.PUSHWOOSH.providerClass }
                        if (androidKitInitialized) {
                            val channelName = config.channelConfig?.defaultChannelName ?: context.getString(R.string.default_channel_name)
                            val channel = NotificationChannel(
                                "pushwoosh_push_notification",
                                channelName,
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                            notificationManager.createNotificationChannel(channel)
                            "pushwoosh_push_notification"
                        } else {
                            "ems_me_default"
                        }
                    }
                }
                // Mutates the message's own data map, so later handling of the same RemoteMessage
                // sees the chosen channel.
                data["channel_id"] = channelEm
            }
        }
        return isEmsMessage
    }

    override fun toString(): String = "CrmEmarsysProvider(config=$config)"
}
