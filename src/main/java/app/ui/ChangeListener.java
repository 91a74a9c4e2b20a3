package app.ui;

import io.reactivex.functions.Consumer;

/**
 * Told about a new value (or an error); usable wherever a Rx consumer is expected.
 */
public interface ChangeListener<T> extends Consumer<T> {
    void onChanged(T value);

    @Override
    default void accept(T value) {
        onChanged(value);
    }
}
