/*
 * Storage that keeps nothing: writes and removals are ignored, gets return null and contains is
 * false, so properties fall back to defaults.
 */
package app.ui;

/**
 * No-op
 */
public final class NoOpStorage implements Storage {

    @Override
    public final <T> void put(String key, T value) { /** No-op **/ }

    @Override
    public final <T> T get(String key, Class<T> type) {
        return null;
    }

    @Override
    public final void remove(String key) { /** No-op **/ }

    @Override
    public final boolean contains(String key) {
        return false;
    }
}
