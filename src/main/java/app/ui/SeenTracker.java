/*
 * Process-wide record of ad ids already seen, kept in one static set shared by every caller.
 */
package app.ui;

import java.util.HashSet;
import java.util.Set;

public final class SeenTracker {
    static Set<String> seenKeys = new HashSet<>();


    public static boolean contains(AdItem currentAd) {
        return seenKeys.contains(currentAd.getId());
    }

    public static void markSeen(AdItem currentAd) {
        // Adding an id already present leaves the set unchanged.
        seenKeys.add(currentAd.getId());
    }
}
