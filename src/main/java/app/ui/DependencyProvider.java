package app.ui;

/**
 * Implemented by the application: hands out the objects the app is assembled from at start-up
 * (runtime settings, the network service registry and the start-up handler).
 */
public interface DependencyProvider {
    RuntimeConfig getRuntimeConfig();

    ServiceRegistry getServiceRegistry();

    ExceptionSubscriber getExceptionSubscriber();
}
