/*
 * Parses a JSON array of tracker entries into URL lists keyed by TrackerType, keeping the
 * placement string and the settings object as given. An entry is kept only when its "type" names a
 * TrackerType and its "url" is non-empty; any other entry is dropped.
 */
package app.ui;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrackerConfig {
    public final Map<TrackerType, List<String>> urls = new HashMap();
    public final JSONObject settings;
    public final String placement;

    public TrackerConfig(String placement, JSONObject settings, @Nullable JSONArray trackers) {
        this.placement = placement;
        this.settings = settings;
        // With a null or empty array no keys are added, so urls.get returns null for every type
        // rather than an empty list.
        if (trackers != null && trackers.length() != 0) {
            for (TrackerType trackerType : TrackerType.values()) {
                this.urls.put(trackerType, new LinkedList());
            }
            int i = 0;
            while (i < trackers.length()) {
                try {
                    JSONObject tracker = trackers.getJSONObject(i);
                    String type = tracker.getString("type");
                    String url = tracker.getString("url");
                    // Uppercasing with Locale.US keeps the enum lookup the same on every device
                    // locale. An unknown name makes valueOf throw, and a missing key makes
                    // getString throw; the catch skips only that entry and the loop goes on.
                    TrackerType trackerType = TrackerType.valueOf(type.toUpperCase(Locale.US));
                    if (!(trackerType == null || TextUtils.isEmpty(url))) {
                        ((List) this.urls.get(trackerType)).add(url);
                    }
                } catch (Exception e) {
                }
                i++;
            }
        }
    }
}
