package com.dradatro.android.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event: a name and the tags (text attributes) set on it. Flags are tags that hold
 * a yes/no value.
 */
public abstract class LocalyticsEvent {
    private final Map<String, String> tags = new HashMap<>();

    public abstract String getEventName();

    protected final void putTag(String key, String value) {
        tags.put(key, value);
    }

    protected final void putFlag(String key, boolean value) {
        tags.put(key, String.valueOf(value));
    }
}
