package app.ui;

import android.support.annotation.NonNull;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Persisted property using provided strategy of storage backend
 *
 * Observing any change via <code>observe()</code> is supported.
 */
public class PersistedProperty<T> {
    /**
     * A typed value under one storage key. It is loaded lazily from the provider's storage and
     * falls back to defaultValue when nothing is stored.
     */
    private Class<T> type;
    private T defaultValue;
    public String key;
    private T value;

    public boolean hasBeenSet;

    public boolean loaded;

    /**
     * Set by every write until the owner clears it, so unsaved edits can be found.
     */
    public boolean changed;

    /**
     * Cleared for the user properties when the application starts; nothing here reads it.
     */
    public boolean enabled = true;

    public StorageProvider storage;

    private volatile EventSubject<T> liveData;

    public PersistedProperty(Class<T> type, String key, T defaultValue, StorageProvider storage) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
        this.storage = storage;
    }

    /**
     * Get the current stored value or evaluate default
     * @return the current value
     */
    @NonNull
    public final T get() {
        // Storage is read once. After that the cached value is used, even if the storage changes
        // elsewhere.
        if (!loaded) {
            value = storage.getStorage().get(key, type);
            loaded = true;
        }
        T result = value;
        return result == null ? defaultValue : result;
    }


    /**
     * Observe for updates to this property
     */
    public final ReactiveObservable<T> observe() {
        if (liveData == null) {
            // Locks on the class, not the instance, so every property shares this one lock for the
            // lazy subject setup.
            synchronized (PersistedProperty.class) {
                if (liveData == null) {
                    // The subject is seeded with the current value, so new observers get it at
                    // once; distinctUntilChanged filters out repeated values.
                    BehaviorSubject<T> initial = BehaviorSubject.createDefault(get());
                    liveData = new SerializedEventSubject<T>(initial);
                }
            }
        }
        return ReactiveObservable.wrap(liveData.hide().distinctUntilChanged());
    }

    /**
     * Set a value if changed
     * @return TRUE if the value has been changed, FALSE otherwise
     */
    public final boolean setIfChanged(@NonNull T newValue) {
        // Loads the cached field from storage first, then compares with it.
        get();
        boolean isSame = (value == null && newValue == null) ||
                (value != null && value.equals(newValue));
        if (!isSame) {
            set(newValue, false);
        }
        return !isSame;
    }

    /**
     * Set a value <code>newValue</code>.
     * 
     * If <code>isDefault</code> is TRUE, the <code>hasBeenSet</code> will not be marked as such.
     */
    public final void set(@NonNull T newValue, boolean isDefault) {
        value = newValue;
        loaded = true;
        // A value written as a default is stored but leaves hasBeenSet false, which keeps explicit
        // user choices apart from defaults.
        hasBeenSet = !isDefault;
        changed = true;
        storage.getStorage().put(key, newValue);
        if (liveData != null) {
            liveData.onNext(newValue);
        }
    }

    public final T getValue() {
        return get();
    }

    public final void set(@NonNull T newValue) {
        set(newValue, false);
    }

    public final void setValue(@NonNull T newValue) {
        set(newValue, false);
    }

    public final void onNext(@NonNull T newValue) {
        set(newValue, false);
    }

    /**
     * Writes the value only when it differs from the current one.
     * @return TRUE if the value has been changed, FALSE otherwise
     */
    public final boolean update(@NonNull T newValue, boolean isDefault) {
        T current = get();
        if (current == null ? newValue == null : current.equals(newValue)) {
            return false;
        }
        set(newValue, isDefault);
        return true;
    }

    public final void clear() {
        reset();
    }

    /**
     * Hands the current value to the observers again.
     */
    public final void notifyChange() {
        if (liveData != null) {
            liveData.onNext(get());
        }
    }

    /**
     * Reset this property by restoring default value.
     */
    public final void reset() {
        storage.getStorage().remove(key);
        // Clearing the cache makes get() return defaultValue; loaded stays true, so storage is not
        // read again.
        value = null;
        hasBeenSet = false;
        if (liveData != null) {
            liveData.onNext(defaultValue);
        }
    }

    @Override
    public String toString() {
        T value = get();
        return value == null ? "null" : value.toString();
    }
}
