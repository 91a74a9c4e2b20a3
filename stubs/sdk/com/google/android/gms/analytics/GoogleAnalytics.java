// Stand-in for Google Analytics (play-services-analytics). Makes trackers that report nothing; the
// hits they are given stay in a local list (getSentHits) that nothing sends.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    static final List<Map<String, String>> SENT_HITS = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public List<Map<String, String>> getSentHits() {
        synchronized (SENT_HITS) {
            return new ArrayList<>(SENT_HITS);
        }
    }
}
