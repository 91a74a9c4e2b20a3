/*
 * Logs a button click as an event, then always shows a debug toast. Subclasses that are
 * InAppAction produce a StoreEvent, and all others produce an OpenLinkEvent.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public abstract class ClickTracker {
    protected final void logClick(Context context, String buttonId, Map<String, String> data) {
        // An empty or null buttonId skips logging, but the toast below still appears.
        if (!TextUtils.isEmpty(buttonId)) {
            EventTracker eventTracker = EventTracker.getInstance(context);
            // The event type depends on the runtime class of the subclass, not on any argument.
            if (this instanceof InAppAction){
                if (!TextUtils.isEmpty(buttonId)) {
                    eventTracker.logEvent(new StoreEvent(buttonId, EventTracker.DEFAULT_TYPE, EventTracker.DEFAULT_SOURCE, data));
                }
            } else {
                if (!TextUtils.isEmpty(buttonId)) {
                    eventTracker.logEvent(new OpenLinkEvent(buttonId, EventTracker.DEFAULT_TYPE, EventTracker.DEFAULT_SOURCE, data));
                }
            }
        }

        // This runs whether or not an event was logged.
        DebugToast.show(context, "Click logged");
    }

    public abstract void track();

    public abstract Actions.Action getActionType();
}
