/*
 * Measures app startup as a chain of integer events passed to onEvent. Event 2 starts a new cycle
 * and records the clock; events 0, 1, 3, 4 and 5 are then expected in that order, and each stores
 * the milliseconds elapsed since event 2. An event that arrives after the wrong predecessor marks
 * the cycle invalid. On event 5, a valid cycle is reported at most once through ApmUtils: as a
 * normal performance event, or as an error event carrying every timestamp when its figures fall
 * outside fixed bounds. All state is static, so every caller shares one cycle; as an activity
 * lifecycle callback, creating a StartActivity raises event 4.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.dradatro.android.appstart.StartActivity;

public final class AppStartTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Apart from startTimestamp, every timestamp holds milliseconds since event 2, taken from
     * SystemClock.elapsedRealtime, which is not affected by changes to the wall clock.
     */
    private static long appStartHandlerEndTimestamp;
    private static long appStartHandlerStartTimestamp;
    private static long activityCreatedTimestamp;
    private static boolean eventReported;
    private static int lastEvent;
    private static long onCreateEndTimestamp;
    private static long startTimestamp;
    private static boolean startupValid;
    private static long uiReadyTimestamp;
    private static boolean userLoggedIn;
    public static final AppStartTracker INSTANCE = new AppStartTracker();

    static {
        // The -1 start value matches no event, so any first event other than 2 invalidates the
        // cycle until event 2 resets it.
        lastEvent = -1;
        startupValid = true;
    }

    private AppStartTracker() {
    }

    /**
     * Takes one event code, checks it against the previous one, and stores its elapsed time. Codes
     * outside 0 to 5 do nothing here, but they still become lastEvent and so break the chain for
     * the next event.
     */
    @SuppressLint({"SwitchIntDef"})
    public final void onEvent(int event) {
        boolean valid;

        switch (event) {
            // Event 0 must directly follow event 2.
            case 0:
                if (lastEvent != 2) {
                    startupValid = false;
                }

                appStartHandlerStartTimestamp = SystemClock.elapsedRealtime() - startTimestamp;
                break;
            case 1:
                if (lastEvent != 0) {
                    startupValid = false;
                }

                appStartHandlerEndTimestamp = SystemClock.elapsedRealtime() - startTimestamp;
                break;
            // Event 2 records whether isPremium was true at startup, then zeroes every timestamp
            // and restarts the cycle as valid and unreported. This means it can begin a fresh
            // measurement at any time.
            case 2:
                UserSettings2 user = UserSettings2.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(user, "User.get()");
                userLoggedIn = user.isPremium();
                appStartHandlerStartTimestamp = 0L;
                appStartHandlerEndTimestamp = 0L;
                onCreateEndTimestamp = 0L;
                activityCreatedTimestamp = 0L;
                uiReadyTimestamp = 0L;
                startupValid = true;
                eventReported = false;
                // Set last, so the elapsed values of later events are measured from this point.
                startTimestamp = SystemClock.elapsedRealtime();
                break;
            case 3:
                if (lastEvent != 1) {
                    startupValid = false;
                }

                onCreateEndTimestamp = SystemClock.elapsedRealtime() - startTimestamp;
                break;
            case 4:
                // Event 4 needs event 3 before it, and it also needs isPremium to be true at this
                // moment, or the cycle is invalid.
                if (lastEvent == 3) {
                    UserSettings2 u = UserSettings2.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(u, "User.get()");
                    if (!u.isPremium()) {
                        startupValid = false;
                    }
                } else {
                    startupValid = false;
                }

                activityCreatedTimestamp = SystemClock.elapsedRealtime() - startTimestamp;
                break;
            case 5:
                if (lastEvent != 4) {
                    startupValid = false;
                }

                uiReadyTimestamp = SystemClock.elapsedRealtime() - startTimestamp;
                valid = startupValid;
                // eventReported limits reporting to one report per cycle, until event 2 clears it.
                // An invalid cycle reports nothing.
                if (valid && !eventReported) {
                    eventReported = true;
                    // Handler duration is the time from event 0 to event 1. For example, events at
                    // 120 ms and 450 ms give 330, and with uiReady at 2400 both values are in
                    // range, so the plain "performance" event is sent.
                    long operationTime = appStartHandlerEndTimestamp - appStartHandlerStartTimestamp;
                    // A handler time that is negative or above 10000 ms, or a time to UI that is
                    // negative or above 30000 ms, sends the full breakdown as
                    // "performance_error_android". Negative values come from events recorded out
                    // of order.
                    if (0L > operationTime || 10000L < operationTime || 0L > uiReadyTimestamp || 30000L < uiReadyTimestamp) {
                        KeyValue[] firstLevel = new KeyValue[]{new KeyValue<>("userLoggedInOnAppStart", userLoggedIn), new KeyValue<>("onCreateApplicationStartTimestamp", 0), new KeyValue<>("appStartHandlerStartTimestamp", appStartHandlerStartTimestamp), new KeyValue<>("appStartHandlerEndTimestamp", appStartHandlerEndTimestamp), new KeyValue<>("onCreateApplicationEndTimestamp", onCreateEndTimestamp), new KeyValue<>("startActivityCreatedTimestamp", activityCreatedTimestamp), new KeyValue<>("uiReadyTimestamp", uiReadyTimestamp), new KeyValue<>("rt_startup_operation_execution_time", operationTime), new KeyValue<>("rt_startup_time_to_ui", uiReadyTimestamp)};
                        ApmUtils.recordCustomEvent("performance_error_android", MapUtils.of(firstLevel));
                    } else {
                        KeyValue[] pairs = new KeyValue[]{new KeyValue<>("rt_startup_operation_execution_time", operationTime), new KeyValue<>("rt_startup_time_to_ui", uiReadyTimestamp)};
                        ApmUtils.recordCustomEvent("performance", MapUtils.of(pairs));
                    }
                }
                break;
            default:
                break;
        }

        // Updated for every code, including unknown ones, because each case validates against it.
        lastEvent = event;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Only StartActivity creation is tracked. The other callbacks below do nothing beyond the
        // null check.
        if (activity instanceof StartActivity) {
            onEvent(4);
        }

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}
