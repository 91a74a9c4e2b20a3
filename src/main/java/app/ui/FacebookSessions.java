/*
 * Lazily creates one FacebookApp per process with double-checked locking, configured by auth info
 * from an application that must implement SocialAuthProvider.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.dradatro.android.common.facebook.FacebookApp;

public class FacebookSessions {

    /**
     * Volatile so the unlocked first check never sees a partly built object.
     */
    private static volatile FacebookApp instance;

    public static FacebookApp getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (FacebookSessions.class) {
                // Rechecked under the lock so two threads that both pass the first check build
                // only one instance.
                if (instance == null) {
                    final Application application = (Application) (context.getApplicationContext());
                    if (!(application instanceof SocialAuthProvider)) {
                        throw new RuntimeException("Application must implement FacebookConfigurationProvider");
                    }

                    SocialAuthProvider facebookConfigurationProvider =
                            (SocialAuthProvider) application;

                    instance = new FacebookApp(application,
                            facebookConfigurationProvider.getAuthInfo());
                }
            }
        }
        return instance;
    }
}
