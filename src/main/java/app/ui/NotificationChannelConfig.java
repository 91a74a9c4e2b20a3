package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannelConfig {
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof NotificationChannelConfig)) {
                return false;
            }
            NotificationChannelConfig notificationChannelConfig = (NotificationChannelConfig) o;
            if (!Intrinsics.areEqual((Object) this.defaultChannelName, (Object) notificationChannelConfig.defaultChannelName) || !Intrinsics.areEqual((Object) this.defaultChannelDescription, (Object) notificationChannelConfig.defaultChannelDescription)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        String str = this.defaultChannelName;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.defaultChannelDescription;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        return "EmarsysNotificationChannelConfig(defaultChannelName=" + this.defaultChannelName + ", defaultChannelDescription=" + this.defaultChannelDescription + ")";
    }

    String defaultChannelName;
    String defaultChannelDescription;
}
