/*
 * Holds a default notification channel name and description. Equality, hash and string form are
 * all based on both fields, and either field may be null.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannelConfig {
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof NotificationChannelConfig)) {
                return false;
            }
            NotificationChannelConfig notificationChannelConfig = (NotificationChannelConfig) o;
            // Intrinsics.areEqual treats two nulls as equal, so two configs with both fields null
            // compare equal.
            if (!Intrinsics.areEqual((Object) this.defaultChannelName, (Object) notificationChannelConfig.defaultChannelName) || !Intrinsics.areEqual((Object) this.defaultChannelDescription, (Object) notificationChannelConfig.defaultChannelDescription)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        String channelName = this.defaultChannelName;
        int descriptionHash = 0;
        // Uses the usual 31-multiplier combine. For example, a null name and a null description
        // hash to 0.
        int hashCode = (channelName != null ? channelName.hashCode() : 0) * 31;
        String channelDescription = this.defaultChannelDescription;
        if (channelDescription != null) {
            descriptionHash = channelDescription.hashCode();
        }
        return hashCode + descriptionHash;
    }

    public final String toString() {
        return "EmarsysNotificationChannelConfig(defaultChannelName=" + this.defaultChannelName + ", defaultChannelDescription=" + this.defaultChannelDescription + ")";
    }

    /**
     * Package-private and mutable; both fields feed equals and hashCode.
     */
    String defaultChannelName;
    String defaultChannelDescription;
}
