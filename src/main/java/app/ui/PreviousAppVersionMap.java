/*
 * CrmAttributeSet built from a single-entry map that pairs the key previous_app_version with the
 * given version string.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Map;

public final class PreviousAppVersionMap extends CrmAttributeSet {
    public PreviousAppVersionMap(String previousAppVersion) {
        super(createMap(previousAppVersion));
    }

    /**
     * Builds an immutable one-entry map from the KeyValue pair's first and second values, checking
     * the pair and the map for null before returning it.
     */
    private static Map createMap(String previousAppVersion) {
        KeyValue pair;
        Intrinsics.checkNotNull(pair = new KeyValue("previous_app_version", previousAppVersion),
                "pair");
        Map map = Collections.singletonMap(pair.first, pair.second);
        Intrinsics.checkNotNullExpressionValue(map, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return map;
    }
}
