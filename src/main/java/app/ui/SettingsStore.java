package app.ui;

/**
 * Store of the user's settings: its persisted properties read and write through its storage.
 */
public interface SettingsStore extends StorageProvider {
}
