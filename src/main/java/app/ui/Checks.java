package app.ui;

/**
 * Argument checks: a null where a value is required throws, as Kotlin's parameter checks do.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
