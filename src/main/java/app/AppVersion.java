package app;

/**
 * The app's major version (the number before the first dot of the version name), read when the
 * behaviour content provider starts; 0 when it cannot be read.
 */
public final class AppVersion {
    public static long versionCode;

    private AppVersion() {
    }
}
