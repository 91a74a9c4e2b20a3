package app.ui;

/**
 * A configuration value as delivered to a ResultCallback2; ConfigSnapshot copies it.
 */
public class ConfigSource {
    public int value;
}
