/*
 * Tracks three things per ad placement in static concurrent maps: when an ad was last shown, an
 * optional cooldown override, and a free-form string value. Every map uses the key that buildKey
 * makes from the placement's fields. recordShown stamps the current time, and isWithinCooldown
 * compares the elapsed time against the override or a per-type delay. Two placements that format
 * to the same key share all three entries.
 */
package app.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A simple ad frequency cache. Keeps track of the last show event per
 * placement, optional delay overrides and a stored value.
 */
public final class AdFrequencyCache
{
    /**
     * Values are System.currentTimeMillis() taken at the last recordShown for that key.
     */
    private static Map<String, Long> lastShownTimes = new ConcurrentHashMap<>();
    /**
     * Cooldowns set by setDelay; when one is present it takes precedence over the per-type
     * constants.
     */
    private static Map<String, Long> delayOverrides = new ConcurrentHashMap<>();
    private static Map<String, String> stringValues = new ConcurrentHashMap<>();

    /**
     * The default delay between any ad placement showing an ad.
     */
    private static final long DEFAULT_AD_DELAY_MS = -1000;


    /**
     * Only banners get a positive delay (15000 ms). A delay of -1000 makes the cooldown check
     * false for any elapsed time of zero or more.
     */
    private static final long AD_DELAY_BANNER_MS = 1000 * 15;
    private static final long AD_DELAY_NATIVE_MS = -1000;
    private static final long AD_DELAY_INTERSTITIAL_MS = -1000;

    public static boolean isWithinCooldown(final AdPlacement placement)
    {
        final String key = buildKey(placement);

        // Never showed this placement.
        if (!lastShownTimes.containsKey(key))
        {
            return false;
        }

        final long ts = lastShownTimes.get(key);

        final AdType type = placement.getAdType();

        // Ad types not listed in the switch keep this default.
        long cooldown = DEFAULT_AD_DELAY_MS;
        if (delayOverrides.containsKey(key))
        {
            cooldown = delayOverrides.get(key);
        }
        else
        {
            switch (type)
            {
            case BANNER:
                cooldown = AD_DELAY_BANNER_MS;
                break;
            case INTERSTITIAL:
                cooldown = AD_DELAY_INTERSTITIAL_MS;
                break;
            case NATIVE:
                cooldown = AD_DELAY_NATIVE_MS;
                break;
            }
        }

        // Example: a banner shown at t=1000 and checked at t=9000 gives 8000 < 15000, so it is
        // still in cooldown.
        return (System.currentTimeMillis() - ts) < cooldown;
    }

    private static String buildKey(final AdPlacement placement)
    {
        // A null size contributes 0 for both width and height, so it gives the same key as a 0x0
        // size.
        return String.format(
                "%s:%s:%s:%d:%d:%d",
                placement.getName(),
                placement.getAdType(),
                placement.placementKey,
                placement.size == null ? 0 : placement.size.width,
                placement.size == null ? 0 : placement.size.height,
                placement.index

        );
    }

    public static void putValue(final String value, final AdPlacement placement)
    {
        final String key = buildKey(placement);
        stringValues.put(key, value);
    }

    public static void recordShown(final AdPlacement placement)
    {
        final String key = buildKey(placement);
        lastShownTimes.put(key, System.currentTimeMillis());
    }

    public static String getValue(final AdPlacement placement)
    {
        final String key = buildKey(placement);
        return stringValues.get(key);
    }

    public static  void setDelay(final long delay, final AdPlacement placement)
    {
        final String key = buildKey(placement);
        delayOverrides.put(key, delay);
    }

}
