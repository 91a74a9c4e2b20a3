package app.ui;

/**
 * Key-value storage used by the application.
 */
public interface Storage {

    <T> void put(String key, T value);

    <T> T get(String key, Class<T> clazz);

    boolean contains(String key);

    void remove(String key);
}
