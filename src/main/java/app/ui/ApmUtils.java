/*
 * Sends app attributes, custom events, handled exceptions and metrics to New Relic, gated by the
 * application's APM config. Public record and track methods funnel into two private senders,
 * sendCustomEvent and sendException. Each sender requires the application instance to implement
 * ApmConfigProvider, throwing IllegalStateException otherwise, and drops the report when APM is
 * disabled. Custom events and metrics are also dropped unless the New Relic agent has started. The
 * only shared state is the synchronized set of exception classes used by recordExceptionOnce.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.newrelic.agent.android.FeatureFlag;
import com.newrelic.agent.android.NewRelic;
import com.dradatro.android.appcontextprovider.RtApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class ApmUtils {

    // exception classes already reported by recordExceptionOnce
    private final static HashSet<Class<? extends Throwable>> exceptionTypes = new HashSet<>();

    public static void setDeviceId(String deviceId) {
        NewRelic.setAttribute("rt_device_id", deviceId);
    }

    public static void setUserIdTag() {
        PersistedProperty<String> userIdTag = UserSettings2.getInstance().userIdTag;
        // Sends "-" when no user id tag is stored, so the attribute is always set. Presence is
        // checked on the raw storage rather than through getValue.
        NewRelic.setAttribute("rt_uidt", userIdTag.storage.getStorage().contains(userIdTag.key) ?
                userIdTag.getValue() : "-");
    }

    public static void setAppAttributesForReporting(Context context) {

        // Unlike the other checks, this one throws IllegalArgumentException and inspects the given
        // context's application rather than RtApplication.
        if (!(context.getApplicationContext() instanceof ApmConfigProvider)) {
            throw new IllegalArgumentException("Application Context must implement " +
                    "ApmConfigProvider");
        }
        ApmConfigProvider configProvider = (ApmConfigProvider) context.getApplicationContext();
        String branch = configProvider.getApmConfig().getBranch();

        String appKey = "";
        String appVersion = "";
        String appKeyVersion = "";
        try {
            if (context != null) {
                appKey = context.getPackageName();
                // The version lookup runs only for a non-empty package name; otherwise the version
                // values stay empty strings. Example: package "a.b" with versionName "1.2" gives
                // appKeyVersion "a.b-1.2".
                if (!(appKey == null || appKey.length() == 0)) {
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(appKey, 0);
                    appVersion = packageInfo.versionName;
                    appKeyVersion = appKey + "-" + appVersion;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged. The attributes are still sent, with appVersion and
            // appKeyVersion left empty.
            AppLog.forTag("APMUtils").error(e, "setAppAttributesForReporting");
        }

        NewRelic.setAttribute("rt_application_app_key", appKey);
        NewRelic.setAttribute("rt_application_app_version", appVersion);
        NewRelic.setAttribute("rt_application_app_platform", "android");
        NewRelic.setAttribute("rt_application_app_branch", branch);
        NewRelic.setAttribute("rt_application_app_key_version", appKeyVersion);

    }

    public static void recordEvent(String eventName, AnalyticsParam... analyticsParams) {

        // Null params are skipped, as are params with a null key or value. A later param with the
        // same key overwrites an earlier one.
        HashMap<String, Object> attributes = new HashMap<>();

        for (AnalyticsParam param : analyticsParams) {
            if (param == null) {
                continue;
            }
            String key = param.key;
            Object value = param.value;

            if (key == null || value == null) {
                continue;
            }

            attributes.put(key, value);
        }
        sendCustomEvent(eventName, attributes);
    }

    /** Records an event of a category and action with its outcome. */
    public static void trackEvent(String category, String action, boolean success) {
        // The category becomes the event name, and the outcome is boxed so it is sent as a Boolean
        // attribute under "success".
        recordEvent(category, new AnalyticsParam("action", action), new AnalyticsParam("success", Boolean.valueOf(success)));
    }

    public static void recordCustomEvent(String eventName, Map<String, ?> attributes) {
        sendCustomEvent(eventName, attributes);
    }

    public static void trackError(String tag, Throwable throwable) {
        recordException(tag, throwable);
    }

    public static void recordException(String tag, Throwable throwable) {
        recordExceptionOnce(tag, throwable, false);
    }

    /**
     * With onceOnly set, only the first throwable of each exact runtime class is sent for the life
     * of the process, and subclasses count separately. The class is recorded before sending, so a
     * report dropped because APM is disabled still marks that class as seen.
     */
    public static void recordExceptionOnce(String tag, Throwable throwable, boolean onceOnly) {

        if (onceOnly && throwable != null) {
            synchronized (exceptionTypes) {
                Class<? extends Throwable> clazz = throwable.getClass();
                if (exceptionTypes.contains(clazz)) {
                    return;
                } else {
                    exceptionTypes.add(clazz);
                }
            }
        }
        sendException(tag, throwable);
    }

    public static void recordMetric(String metricName, String category, boolean isEssential) {
        // Essential metrics are recorded with value 1.0 and all others with 2.0.
        double count = isEssential ? 1.0 : 2.0;

        boolean allowed = false;

        // An empty name or category leaves allowed false, so nothing is recorded and the config
        // check is skipped. A null name or category throws NullPointerException here.
        if (!(metricName.length() == 0) && !(category.length() == 0)) {

            if (!(RtApplication.getInstance() instanceof ApmConfigProvider)) {
                throw new IllegalStateException("Application needs to implement " +
                        "ApmConfigProvider");
            }
            allowed = (((ApmConfigProvider) RtApplication.getInstance()).getApmConfig()
                    .isApmEnabled() && NewRelic.isStarted());

        }
        if (allowed) {
            NewRelic.recordMetric(metricName, category, count);
        }
    }

    private static void sendException(String tag, Throwable throwable) {

        if (!(RtApplication.getInstance() instanceof ApmConfigProvider)) {
            throw new IllegalStateException("Application needs to implement " +
                    "ApmConfigProvider");
        }
        if (!((ApmConfigProvider) RtApplication.getInstance()).getApmConfig().isApmEnabled()) {
            return;
        }

        // Throwables that are not Exceptions, such as Errors, are wrapped because
        // recordHandledException takes an Exception. A null throwable becomes an Exception with no
        // cause. The tag travels as the "ErrorName" attribute.
        if (!(throwable instanceof Exception)) {
            throwable = new Exception(throwable);
        }

        NewRelic.recordHandledException(((Exception) throwable), Collections
                .singletonMap("ErrorName", tag));

    }

    private static void sendCustomEvent(String eventName, Map<String, ?> attributes) {

        if (!(RtApplication.getInstance() instanceof ApmConfigProvider)) {
            throw new IllegalStateException("Application needs to implement " +
                    "ApmConfigProvider");
        }
        // A null event name is dropped silently rather than passed to the agent.
        if (!(((ApmConfigProvider) RtApplication.getInstance())
                .getApmConfig().isApmEnabled() && NewRelic.isStarted() && eventName != null)) {
            return;
        }

        if (attributes == null) {
            attributes = new HashMap<>();
        }
        // The agent receives a fresh HashMap, so later changes to the caller's map do not reach
        // it. Null attributes are sent as an empty map.
        NewRelic.recordCustomEvent(eventName, new HashMap<>(attributes));
    }

    public static void disableFeatures() {
        if (!(RtApplication.getInstance() instanceof ApmConfigProvider)) {
            throw new IllegalStateException("Application needs to implement " +
                    "ApmConfigProvider");
        }
        // When APM is enabled, sets the agent's maximum event buffer time to 30 and disables every
        // flag returned by NewRelicSetup.getFeatureFlags.
        if (((ApmConfigProvider) RtApplication.getInstance()).getApmConfig().isApmEnabled()) {
            List<FeatureFlag> featureFlags = NewRelicSetup.getFeatureFlags();
            NewRelic.setMaxEventBufferTime(30);
            for (FeatureFlag featureFlag : featureFlags) {
                NewRelic.disableFeature(featureFlag);
            }
        }
    }
}
