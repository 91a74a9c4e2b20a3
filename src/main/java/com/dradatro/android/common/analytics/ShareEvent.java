/*
 * Analytics event named "Share" whose only tag is the share type given to the constructor.
 */
package com.dradatro.android.common.analytics;

import com.dradatro.android.common.util.LocalyticsEvent;

public final class ShareEvent extends LocalyticsEvent {
    public ShareEvent(String type) {
        this.putTag("Type", type);
    }

    @Override
    public String getEventName() {
        return "Share";
    }	
}
