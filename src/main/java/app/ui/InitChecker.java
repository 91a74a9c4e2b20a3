package app.ui;

/**
 * Guards calls that need an earlier init(): the value set up by init() must be present.
 */
public final class InitChecker {

    private InitChecker() {
    }

    public static <T> T check(T value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
        return value;
    }
}
