package app.ui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that represents analytics event
 */

public class AnalyticsEvent implements Serializable {
    public final HashMap<String, Object> values = new HashMap<>();
    public String errorMessage;
    public String responseBody;
    public boolean success = false;
    public boolean finished = false;
    public final String requestTag;
    public String sourceName;
    /**
     * Kind of tracking event (for example "activity"); null for plain requests.
     */
    public String eventType;
    /**
     * Whether the event is kept until it has been sent.
     */
    public boolean persisted = true;
    /**
     * Subject of a share sent to another app; null uses the app's name.
     */
    public String subject;
    /**
     * The share texts were already fetched, so a tap on a share app requests none.
     */
    public boolean prefetched;
    protected boolean cancelable = true;
    private boolean visible = true;

    public AnalyticsEvent() {
        requestTag = "";
    }

    public AnalyticsEvent(String requestTag, EventCategory category) {
        this.requestTag = requestTag;
        this.sourceName = category.path;
        this.success = false;
    }

    /**
     * The event's name: its request tag.
     */
    public String getAction() {
        return requestTag;
    }

    /**
     * The event's parameters.
     */
    public Map<String, Object> getParams() {
        return values;
    }
}
