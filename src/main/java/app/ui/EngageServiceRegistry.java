package app.ui;

import android.os.Handler;

import java.util.Map;

/**
 * The push SDK's (mobile engage) own service holder, kept apart from the app's ServiceRegistry: it
 * shares only the name. Its types are SDK internals that stay out of the build with CrmEmarsysProvider.
 */
public final class EngageServiceRegistry {
    public static RequestManager requestManager;
    public static ResultCallback resultCallback;
    public static Handler coreHandler;
    public static PrefsStore prefsStore;
    public static TimestampProvider timestampProvider;
    public static DeviceInfo deviceInfo;
    public static Handler uiHandler;
    public static RequestFactory requestFactory;
    public static LogManager logManager;
    public static RestClient restClient;
    public static RequestContext requestContext;
    public static RequestExecutor requestExecutor;
    public static EngageClient engageClient;
    public static PromptConfig promptConfig;
    public static Store<Map<String, Object>, LogEntry> eventStore;
    public static ClientState clientState;
    public static ConnectionWatchdog connectionWatchdog;
    public static RequestDispatcher requestDispatcher;
    public static CompletionHandler completionHandler;
    public static Store<PendingRequest, LogEntry> requestStore;

    public static final class Flags {
        public static boolean enabled;
    }

    public static void setPendingValue(String value) {
        EngageClient client = engageClient;
        EngageLog.log(Feature.MOBILE_ENGAGE, "Argument: %s", value);
        client.pendingValue = value;
        if (client.state.current != null) {
            client.flush();
        }
    }
}
