/*
 * Builds an analytics event for a followed external link, tagging the current and previous
 * screens, the link type, the full path and the host parsed from that path.
 */
package com.dradatro.android.common.analytics;

import com.dradatro.android.common.util.LocalyticsEvent;
import com.dradatro.android.common.util.LocalyticsHelper;

import java.net.MalformedURLException;
import java.net.URL;

public final class ExternalLinkClickedEvent extends LocalyticsEvent {
	
	public ExternalLinkClickedEvent(String type, String path) {
        this.putTag("Current Screen", LocalyticsHelper.currentScreen);
        this.putTag("Previous Screen", LocalyticsHelper.previousScreen);
        this.putTag("Type of Link", type);
        this.putTag("URL Path", path);
        // A path with no scheme, such as "/help", makes the URL constructor throw, so the host is
        // tagged "Unknown" and construction still completes.
        try {
            this.putTag("URL Host", (new URL(path)).getHost() );
        } catch (MalformedURLException e) {
            this.putTag("URL Host", "Unknown");
        }
    }

	@Override
    public String getEventName() {
        return "External Link Clicked";
    }	

}
