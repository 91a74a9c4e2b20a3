package app.ui;

import android.support.annotation.Nullable;

/**
 * A simple callback that receives data changes.
 *
 * @param <T> The type of the parameter
 */
public interface Observer<T> {
    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    void onChanged(@Nullable T t);
}
