package app.ui;

/**
 * Presence checks for the optional values of a user profile (birthday, gender, e-mail).
 */
public final class ProfileValueUtils {

    private ProfileValueUtils() {
    }

    /** A birthday counts as set when it is present and not the epoch placeholder 0. */
    public static boolean hasValue(Long value) {
        return value != null && value.longValue() != 0L;
    }

    public static boolean isValidDate(Long millis) {
        return hasValue(millis);
    }

    public static boolean hasText(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static boolean isPresent(CharSequence text) {
        return hasText(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return hasText(text);
    }
}
