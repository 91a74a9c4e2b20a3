package app.ui;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds maps from key-value pairs.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /**
     * A map of the given pairs, in their order; a later pair with the same key wins.
     */
    @SafeVarargs
    public static <K, V> Map<K, V> of(KeyValue<? extends K, ? extends V>... pairs) {
        if (pairs.length == 0) {
            return Collections.emptyMap();
        }
        Map<K, V> map = new LinkedHashMap<K, V>(pairs.length * 2);
        for (KeyValue<? extends K, ? extends V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
