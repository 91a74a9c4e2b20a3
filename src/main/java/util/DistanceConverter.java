package util;

import java.util.Locale;

/**
 * Turns a distance in meters into the unit the device's region uses for road distances: miles in
 * the United States, the United Kingdom, Liberia and Myanmar, kilometers elsewhere.
 */
public final class DistanceConverter {
    private static final double METERS_PER_KILOMETER = 1000d;
    private static final double METERS_PER_MILE = 1609.344d;

    private DistanceConverter() {
    }

    static boolean usesMiles() {
        String country = Locale.getDefault().getCountry();
        return "US".equals(country) || "GB".equals(country) || "LR".equals(country) || "MM".equals(country);
    }

    public static double convert(double meters) {
        return meters / (usesMiles() ? METERS_PER_MILE : METERS_PER_KILOMETER);
    }

    /** The converted distance rounded to one decimal. */
    public static double roundToDecimalFormat(double meters) {
        return Math.round(convert(meters) * 10d) / 10d;
    }
}
