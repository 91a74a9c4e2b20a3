/*
 * A CRM provider backed by Pushwoosh. init stores the application context and the Pushwoosh
 * singleton and registers for push, and the other methods depend on those two fields. Attribute
 * sending, event posting, user-id changes and logout are returned as lazy Completables that do
 * nothing until subscribed. setPushToken and handleRemoteMessage forward FCM token refreshes and
 * messages to the Pushwoosh FCM helper. Reading either field before init throws Kotlin's
 * uninitialized-property exception; setPushToken catches that exception and logs it.
 */
package app.ui;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.PushwooshFcmHelper;
import com.pushwoosh.exception.PushwooshException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.inapp.PushwooshInApp;
import com.pushwoosh.notification.PushwooshNotificationSettings;

public final class PushwooshCrmProvider implements CrmProvider {

    /**
     * Null until init; reads go through a check that throws instead of returning null.
     */
    private Pushwoosh pushManager;

    /**
     * Holds the application's context rather than the Application passed in. It is set in init and
     * used by the FCM helper calls.
     */
    private Context appContext;

    /**
     * A static accessor that takes the instance, used from the anonymous classes below. It throws
     * rather than returning null before init.
     */
    public static final Pushwoosh getPushManager(PushwooshCrmProvider provider) {
        Pushwoosh pushwoosh = provider.pushManager;
        if (pushwoosh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pushManager");
        }
        return pushwoosh;
    }

    @Override
    public final void init(Application app) {
        Intrinsics.checkNotNullParameter((Object) app, "app");
        // This guard makes init idempotent: a second call only logs and keeps the first context
        // and instance.
        if ((this.pushManager != null ? 1 : 0) != 0) {
            Logger.forTag("CrmPushwooshProvider").debug("Ignoring CrmPushwooshProvider.init() as it is already initialized");
            return;
        }
        Context applicationContext = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue((Object) applicationContext, "app.applicationContext");
        this.appContext = applicationContext;
        Pushwoosh instance = Pushwoosh.getInstance();
        Intrinsics.checkNotNullExpressionValue((Object) instance, "Pushwoosh.getInstance()");
        this.pushManager = instance;
        // A static, global setting applied before push registration is requested.
        PushwooshNotificationSettings.setMultiNotificationMode(true);
        Pushwoosh pushwoosh = this.pushManager;
        if (pushwoosh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pushManager");
        }
        pushwoosh.registerForPushNotifications();
    }

    @Override
    public final Completable sendAttributes(final CrmAttributeSet attributes2) {
        Intrinsics.checkNotNullParameter((Object) attributes2, "attributes");
        // Nothing is sent until subscription, and each subscribe sends the tags again.
        Completable completable = Completable.create((CompletableOnSubscribe) new CompletableOnSubscribe() {
            @Override
            public final void subscribe(final CompletableEmitter emitter) {
                Intrinsics.checkNotNullParameter((Object) emitter, "emitter");
                // The bundle is built from attributes2.values at subscribe time, not when
                // sendAttributes is called.
                getPushManager(PushwooshCrmProvider.this).sendTags(AttributeMapper.INSTANCE.toTagsBundle(attributes2.values), (Callback) new Callback<Void, PushwooshException>() {
                    @Override
                    public final void process(Result<Void, PushwooshException> result) {
                        Intrinsics.checkNotNullParameter((Object) result, "result");
                        if (result.isSuccess()) {
                            String message = "Attributes " + attributes2.toString() + " sent successfully";
                            Logger.forTag("CrmPushwooshProvider").info(message);
                            emitter.onComplete();
                            return;
                        }
                        Throwable exception = result.getException();
                        Logger.forTag("CrmPushwooshProvider").error(exception, "Exception while sending attributes! ");
                        PushwooshException pushwooshException = result.getException();
                        // A missing exception becomes a generic Exception so the Completable
                        // always terminates.
                        emitter.onError(pushwooshException != null ? (Throwable) pushwooshException
                                : (Throwable) new Exception("Unexpected error!"));
                    }
                });
            }
        });
        // The string argument only labels the null-check failure message.
        Intrinsics.checkNotNullExpressionValue((Object) completable, "Completable.create { emi\u2026        }\n        }\n    }");
        return completable;
    }

    @Override
    public final Completable postEvent(Event analyticsEvent) {
        Intrinsics.checkNotNullParameter((Object) analyticsEvent, "event");
        // Delegates to PostEventSubscriber, so the event is posted once per subscription.
        Completable completable = Completable.create((CompletableOnSubscribe) new PostEventSubscriber(analyticsEvent));
        Intrinsics.checkNotNullExpressionValue((Object) completable, "Completable.create { emi\u2026}\n            }\n        }");
        return completable;
    }

    @Override
    public final Completable setUserIdForTracking(final String userIdForTracking) {
        Intrinsics.checkNotNullParameter((Object) userIdForTracking, "userIdForTracking");
        // fromAction defers the work until subscription, and an exception thrown inside the action
        // becomes the Completable's error.
        Completable completable = Completable.fromAction((io.reactivex.functions.Action) new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // A non-empty id becomes the in-app user id. An empty id falls back to the
                // Pushwoosh hwid, the same value logout uses.
                if ((((CharSequence) userIdForTracking).length() > 0 ? 1 : 0) != 0) {
                    PushwooshInApp.getInstance().setUserId(userIdForTracking);
                    String message = "Login: User id for tracking is set to: " + userIdForTracking;
                    Logger.forTag("CrmPushwooshProvider").info(message);
                    return;
                }
                Logger.forTag("CrmPushwooshProvider").info("Login: User id for tracking is set to: <HWID> (not logged in)");
                PushwooshInApp.getInstance().setUserId(getPushManager(PushwooshCrmProvider.this).getHwid());
            }
        });
        Intrinsics.checkNotNullExpressionValue((Object) completable, "Completable.fromAction {\u2026ger.hwid)\n        }\n    }");
        return completable;
    }

    @Override
    public final Completable logout() {
        Completable completable = Completable.fromAction((io.reactivex.functions.Action) new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                Logger.forTag("CrmPushwooshProvider").info("Logout: User id for tracking is set to: <HWID> (not logged in)");
                // Logout does not clear the user id; it replaces it with the hwid from the
                // initialized push manager.
                PushwooshInApp.getInstance().setUserId(getPushManager(PushwooshCrmProvider.this).getHwid());
            }
        });
        Intrinsics.checkNotNullExpressionValue((Object) completable, "Completable.fromAction {\u2026d(pushManager.hwid)\n    }");
        return completable;
    }

    @Override
    public final void setPushToken(String pushToken) {
        Logger.forTag("CrmPushwooshProvider").info("#PushToken: set Pushwoosh push token");
        // Any failure, including a call before init, is caught and logged rather than thrown.
        try {
            Context context = this.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
            }
            PushwooshFcmHelper.onTokenRefresh(context, pushToken);
        } catch (Throwable throwable) {
            Logger.forTag("CrmPushwooshProvider").error(throwable, "Set push token failed!");
        }
    }

    @Override
    public final boolean handleRemoteMessage(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter((Object) remoteMessage, "remoteMessage");
        // Non-Pushwoosh messages return false before appContext is read, so for them this works
        // even before init.
        if (!PushwooshFcmHelper.isPushwooshMessage(remoteMessage)) {
            return false;
        }
        Context context = this.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
        }
        PushwooshFcmHelper.onMessageReceived(context, remoteMessage);
        return true;
    }

    @Override
    public final String toString() {
        // Reports only whether init has run, judged by whether pushManager is set.
        return "CrmPushwooshProvider(isInitialized=" + (this.pushManager != null) + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Empty holder; the byte constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);
}
