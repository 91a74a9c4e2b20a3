package com.dradatro.android.common.util.settings;

/**
 * A named value that can be read and written, such as a stored setting.
 */
public interface ValueSource<T> {

    T get();

    void set(T value);

    /** The name the value is shown under. */
    String getDisplayName();
}
