/*
 * Holds an analytics event's name, value, label, parameters and creation time in seconds.
 * Subclasses decide the type, the payload and whether the event is sendable. The constructor
 * copies the given parameters, adds an encoded device-state entry for sendable events, and drops
 * entries with null values before storing the map.
 */
package app.ui;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AnalyticsEvent2 {
    protected final String name;
    protected final double timestamp;
    protected final double value;
    protected final Map<String, String> params;
    protected final String label;

    public abstract String getType();

    public abstract DispatchMode createPayload();

    public abstract boolean isSendable();

    public AnalyticsEvent2(String name, double value, String label, Map<String, String> params) {
        this(name, value, label, params, (byte) 0);
    }

    public AnalyticsEvent2(String name, double value, String label, Map<String, String> params, byte marker) {
        this.name = name;
        // Converts milliseconds to seconds and keeps the fraction, so 12345 ms becomes 12.345.
        this.timestamp = System.currentTimeMillis() / 1000.0D;
        this.value = value;
        this.label = label;
        Map<String, String> merged = new HashMap<>();
        // A null or empty params map is allowed and simply yields no caller entries.
        if (params != null && !params.isEmpty()) {
            merged.putAll(params);
        }

        // isSendable is abstract and is called during construction, so a subclass override runs
        // before that subclass's own fields are initialised and must not depend on them.
        if (this.isSendable()) {
            // Written after putAll, so this overwrites any caller-supplied "analog" entry.
            merged.put("analog", StateEncoder.encode(DeviceState.current()));
        }

        this.params = filterNulls(merged);
    }

    /**
     * Builds a new map with only the entries whose value is non-null. A null key is kept if its
     * value is non-null, and the input map is not modified.
     */
    private static Map<String, String> filterNulls(Map<String, String> in) {
        Map<String, String> result = new HashMap<>();
        Iterator<Map.Entry<String, String>> iterator = in.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }


    public final String getName() {
        return this.name;
    }

    public final double getTimestamp() {
        return this.timestamp;
    }

    public final double getValue() {
        return this.value;
    }

    public final Map<String, String> getParams() {
        return this.params;
    }

    public final boolean hasName() {
        return !TextUtils.isEmpty(this.name);
    }

    public final String getLabel() {
        return this.label;
    }
}
