// Stand-in for the Pushwoosh push SDK's PushwooshNotificationSettings: keeps the flag it is given.
package com.pushwoosh.notification;

public final class PushwooshNotificationSettings {
    private static boolean multiNotificationMode;

    private PushwooshNotificationSettings() {
    }

    public static void setMultiNotificationMode(boolean on) {
        multiNotificationMode = on;
    }

    public static boolean isMultiNotificationMode() {
        return multiNotificationMode;
    }
}
