package app.ui;

/**
 * Provides access to a Storage.
 */
public interface StorageProvider {
    /**
     * Returns the Storage that callers read and write through.
     */
    Storage getStorage();
}
