/*
 * Keeps one LazyCommunication per subclass, created by reflection with the NetworkConfiguration
 * taken from the Application in init. init must run first, or getService throws
 * IllegalStateException. A device token set here goes into every cached Communication and every
 * one created later. clearCookies empties the cookie stores of all cached instances, and all map
 * access holds the map's own lock.
 */
package app.ui;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * cache important services
 */
public final class ServiceRegistry {

    private static NetworkConfiguration configuration;
    /**
     * Keyed by the concrete LazyCommunication class, so each subclass is constructed at most once.
     */
    private static final Map<Class<? extends LazyCommunication<? extends Communication>>, LazyCommunication<? extends Communication>> services = new HashMap<>();
    private static String deviceToken = null;

    public static void init(@NonNull final Context context) {
        final Context ctx = context.getApplicationContext();
        if (!(ctx instanceof ConfigurationProvider)) {
            throw new IllegalArgumentException("Application MUST be an instance of RtNetworkConfigurationProvider");
        }

        // getNetworkConfiguration is called only here, so calling init again affects only services
        // created afterwards.
        configuration = ((ConfigurationProvider) ctx).getNetworkConfiguration();
    }

    public static void setDeviceToken(final String deviceToken) {
        synchronized (services) {
            ServiceRegistry.deviceToken = deviceToken;
            for (Map.Entry<Class<? extends LazyCommunication<? extends Communication>>, LazyCommunication<? extends Communication>> entry : services.entrySet()) {
                // getInstance is called on every cached entry so that the token reaches each
                // Communication's HeadersInterceptor.
                final Communication communication = entry.getValue().getInstance();
                communication.deviceToken = deviceToken;
            }
        }
    }

    public static void clearCookies() {
        synchronized (services) {
            for (Map.Entry<Class<? extends LazyCommunication<? extends Communication>>, LazyCommunication<? extends Communication>> entry : services.entrySet()) {
                final Communication communication = entry.getValue().getInstance();

                // Jars that are not a CookieStore, such as NO_COOKIES, are left alone.
                if (communication.cookieJar instanceof CookieStore) {
                    final CookieStore cookies = (CookieStore) communication.cookieJar;
                    // Locks the same map that CookieStore synchronizes on, so a concurrent save or
                    // load cannot interleave with the clear.
                    synchronized (cookies.cookies) {
                        cookies.cookies.clear();
                    }
                }
            }
        }
    }

    public static <T extends LazyCommunication<? extends Communication>> T getService(Class<? extends LazyCommunication<? extends Communication>> type) {
        synchronized (ServiceRegistry.class) {

            if (configuration == null) {
                throw new IllegalStateException("networkConfiguration must not be null! please call RtNetworkManager.init with valid arguments before");
            }

            synchronized (services) {
                LazyCommunication instance = services.get(type);
                if (instance == null) {
                    try {

                        // The subclass must declare a constructor that takes exactly a
                        // NetworkConfiguration; setAccessible lets that constructor be private.
                        final Constructor<? extends LazyCommunication> ctor = type.getDeclaredConstructor(NetworkConfiguration.class);
                        ctor.setAccessible(true);
                        instance = ctor.newInstance(configuration);
                        // Copies in a token that was set before this service existed.
                        if (deviceToken != null) {
                            instance.getInstance().deviceToken = deviceToken;
                        }
                    } catch (Exception e) {
                        // Any reflection failure, including an exception thrown by the
                        // constructor, is wrapped and the type is not cached, so the next call
                        // tries again.
                        throw new IllegalArgumentException(type.getSimpleName() + " does not provide" +
                                " following construct: " + "init" + "(RtNetworkConfiguration)", e);
                    }

                    services.put(type, instance);
                }
                // Unchecked cast: T is whatever type the caller assigns to, so a mismatch fails at
                // the call site.
                return (T) instance;
            }
        }
    }

}
