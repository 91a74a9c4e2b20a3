/*
 * Holds an ad format with a weight and a map of string extras; the shorter constructors chain to
 * the full one, giving weight 0 and an empty map by default.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public final class AdRequestConfig {
    public AdFormat format;
    Map<String, String> extras;
    public float weight;

    public AdRequestConfig(AdFormat format) {
        this(format, 0.0f);
    }

    public AdRequestConfig(AdFormat format, float weight) {
        this(format, weight, null);
    }

    public AdRequestConfig(AdFormat format, float weight, Map<String, String> extras) {
        this.format = format;
        this.weight = weight;
        // A null map is replaced by an empty HashMap, so extras is never null after construction.
        if (extras != null) {
            this.extras = extras;
        } else {
            this.extras = new HashMap();
        }
    }
}
