// Stand-in for Google Analytics' Tracker (play-services-analytics). It keeps the values set on it and
// sends nothing anywhere: a sent hit (its fields with the tracker's values) is only kept in the
// local list of GoogleAnalytics.getSentHits().
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> values = new HashMap<>();

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        hit.putAll(params);
        GoogleAnalytics.SENT_HITS.add(hit);
    }
}
