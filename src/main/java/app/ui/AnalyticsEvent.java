package app.ui;

import java.io.Serializable;
import java.util.HashMap;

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
}
