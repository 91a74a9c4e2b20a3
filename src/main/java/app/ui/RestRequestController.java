/*
 * Constructs an inbox request handler from its collaborators. It rejects a null request manager,
 * rest client, device info or request context with IllegalArgumentException, then logs the
 * arguments and stores them. The config argument is not checked and may be stored as null.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Handles Inbox requests
 */
public final class RestRequestController implements RequestExecutor {

  PromptConfig config;

  LogManager restClient;
  Handler handler;
  NotificationInbox resultDispatcher;
  RequestManager requestManager;
  DeviceInfo3 deviceInfo;
  RequestContext requestContext;

  /**
   * @param config Configuration for this inbox handler
   */
  public RestRequestController(PromptConfig config,
      RequestManager requestManager, LogManager restClient, DeviceInfo3 deviceInfo,
      RequestContext requestContext) {
    if (requestManager == null) {
      throw new IllegalArgumentException("RequestManager must not be null!");
    }

    if (restClient == null) {
      throw new IllegalArgumentException("RestClient must not be null!");
    }

    if (deviceInfo == null) {
      throw new IllegalArgumentException("DeviceInfo must not be null!");
    }

    if (requestContext == null) {
      throw new IllegalArgumentException("RequestContext must not be null!");
    }

    Logger2.log(Feature.INBOX, "Arguments: config %s, requestManager %s", config, requestManager);
    this.config = config;
    this.restClient = restClient;
    // Binding to the main looper means work posted through this handler runs on the UI thread,
    // whichever thread built the controller.
    this.handler = new Handler(Looper.getMainLooper());
    // Each controller creates its own dispatcher instance rather than sharing one.
    this.resultDispatcher = new NotificationInbox();
    this.requestManager = requestManager;
    this.deviceInfo = deviceInfo;
    this.requestContext = requestContext;
  }

}
