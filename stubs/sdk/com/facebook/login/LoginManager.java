// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
// Every login is refused as an unauthorized one is (FacebookAuthorizationException), and the answer
// comes later on the main thread, as the SDK's login screen gives it: nobody is signed in.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    private static final Set<String> OTHER_PUBLISH_PERMISSIONS = Collections.unmodifiableSet(new HashSet<String>() {
        {
            add("ads_management");
            add("create_event");
            add("rsvp_event");
        }
    });
    private static final String PUBLISH_PERMISSION_PREFIX = "publish";
    private static final String MANAGE_PERMISSION_PREFIX = "manage";

    private static volatile LoginManager instance;

    /** sharedPreferences */
    public final SharedPreferences ˏ;
    private FacebookCallback<LoginResult> callback;

    LoginManager(Context context) {
        this.ˏ = context.getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE);
    }

    /** getInstance */
    public static LoginManager ˋ() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager(FacebookSdk.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** isPublishPermission */
    public static boolean ॱ(String permission) {
        return permission != null
                && (permission.startsWith(PUBLISH_PERMISSION_PREFIX)
                || permission.startsWith(MANAGE_PERMISSION_PREFIX)
                || OTHER_PUBLISH_PERMISSIONS.contains(permission));
    }

    /** registerCallback */
    public void ˋ(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** logInWithReadPermissions */
    public void ˎ(Activity activity, Collection<String> permissions) {
        ˋ(new ActivityStartActivityDelegate(activity), ˎ(permissions));
    }

    /** createLoginRequest */
    public LoginClient.Request ˎ(Collection<String> permissions) {
        return new LoginClient.Request(permissions);
    }

    /** startLogin */
    public void ˋ(StartActivityDelegate startActivityDelegate, LoginClient.Request request) {
        // Nobody can be signed in: the login is refused, answered after the call as the SDK does.
        final FacebookCallback<LoginResult> callback = this.callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new FacebookAuthorizationException("Facebook sign-in is not available"));
                }
            });
        }
    }

    public interface StartActivityDelegate {
        Activity getActivityContext();
    }

    public static class ActivityStartActivityDelegate implements StartActivityDelegate {
        private final Activity activity;

        public ActivityStartActivityDelegate(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivityContext() {
            return activity;
        }
    }
}
