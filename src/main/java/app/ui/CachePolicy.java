/*
 * Immutable cache settings holding a type code, a timeout and a maximum age in seconds; the two
 * shared presets differ only in type.
 */
package app.ui;

public final class CachePolicy {
    public static final CachePolicy DEFAULT;
    public static final CachePolicy LONG_TERM;

    final int maxAgeSeconds;
    final int timeoutSeconds;
    final int type;

    static {
        // 60 * 60 is 3600 seconds, one hour of maximum age.
        DEFAULT = new CachePolicy(1, 30, 60 * 60);
        LONG_TERM = new CachePolicy(2, 30, 60 * 60);
    }

    CachePolicy(int type, int timeoutSeconds, int maxAgeSeconds) {
        this.type = type;
        this.timeoutSeconds = timeoutSeconds;
        this.maxAgeSeconds = maxAgeSeconds;
    }
}
