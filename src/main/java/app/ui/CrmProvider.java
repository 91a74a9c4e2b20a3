package app.ui;

import android.app.Application;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Completable;

/**
 * A CRM and push service the {@link CrmManager} talks to.
 */
public interface CrmProvider {

    void init(Application app);

    Completable sendAttributes(CrmAttributeSet attributes);

    Completable postEvent(Event event);

    Completable setUserIdForTracking(String userIdForTracking);

    Completable logout();

    void setPushToken(String pushToken);

    /**
     * Handles the push message when it is one of this provider's; tells whether it was.
     */
    boolean handleRemoteMessage(RemoteMessage remoteMessage);

    /**
     * Selects the providers an action goes to.
     */
    enum ProviderFilter {
        All(null),
        PUSHWOOSH(PushwooshCrmProvider.class),
        EMARSYS(optionalProvider("app.ui.CrmEmarsysProvider"));

        public final Class<? extends CrmProvider> providerClass;

        ProviderFilter(Class<? extends CrmProvider> providerClass) {
            this.providerClass = providerClass;
        }

        /**
         * The provider class by name, or null when the build does not contain it.
         */
        private static Class<? extends CrmProvider> optionalProvider(String className) {
            try {
                return Class.forName(className).asSubclass(CrmProvider.class);
            } catch (ClassNotFoundException | ClassCastException e) {
                return null;
            }
        }
    }
}
