/*
 * Constructor-only holder that checks its collaborators and wires up the state an inbox request
 * executor uses: a main-thread Handler, a fresh NotificationInbox and the PrefsStore taken from
 * the RequestContext.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

public final class AdRequestHandler implements RequestExecutor {
    private RequestManager requestManager;
    private PrefsStore session;
    private Handler handler;
    private NotificationInbox queue;
    private LogManager restClient;
    private PromptConfig config;
    private RequestContext requestContext;

    public AdRequestHandler(PromptConfig config, RequestManager requestManager, LogManager restClient, RequestContext requestContext) {
        // The RequestManager, LogManager and RequestContext are required, and each null gets its
        // own IllegalArgumentException. The config is not checked and may be null.
        if (requestManager == null) {
            throw new IllegalArgumentException("RequestManager must not be null!");
        } else if (restClient == null) {
            throw new IllegalArgumentException("RestClient must not be null!");
        } else if (requestContext == null) {
            throw new IllegalArgumentException("RequestContext must not be null!");
        } else {
            Logger2.log(Feature.INBOX, "Arguments: config %s, requestManager %s", config, requestManager);
            this.config = config;
            this.restClient = restClient;
            // Bound to the main looper, so work posted through it runs on the UI thread whichever
            // thread built this object.
            this.handler = new Handler(Looper.getMainLooper());
            this.queue = new NotificationInbox();
            this.requestManager = requestManager;
            this.requestContext = requestContext;
            this.session = requestContext.prefsStore;
        }
    }
}
