package app.ui;

/**
 * Facts about an app of the family.
 */
public final class DradatroAppInfo {

    private DradatroAppInfo() {
    }

    /**
     * The kind of app: a workout trainer (this app and its siblings), an outdoor tracker (running,
     * cycling) or another tool.
     */
    public enum AppType {
        WORKOUT,
        OUTDOOR,
        OTHER
    }
}
