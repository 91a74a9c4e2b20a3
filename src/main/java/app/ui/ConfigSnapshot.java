/*
 * Copies the source's value once at construction and does not track later changes.
 */
package app.ui;

public final class ConfigSnapshot {
    public int value;

    public ConfigSnapshot(final ConfigSource config) {
        this.value = config.value;
    }
}
