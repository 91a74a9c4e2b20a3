package app.ui;

/**
 * A configuration value as delivered to a ConfigCallback; ConfigSnapshot copies it.
 */
public class ConfigSource {
    public int value;
}
