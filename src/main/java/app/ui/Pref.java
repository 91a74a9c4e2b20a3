package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import gueei.binding.Observable;

/**
 * A typed value kept in the app's default SharedPreferences under one key. It is an observable,
 * so that bound views and observers learn of every set().
 *
 * A Pref made without a key keeps its value in memory only.
 */
public class Pref<T> extends Observable<T> {

    /**
     * Reads and writes one typed value of a preference.
     */
    public interface Converter<V> {
        V read(SharedPreferences prefs, String key, Class<V> type);

        void write(SharedPreferences.Editor editor, String key, V value);
    }

    /**
     * Stores Boolean, Integer, Long, Float and String values with their own SharedPreferences
     * type. A value stored as text (as list preferences do) is parsed into the wanted type.
     */
    public static final Converter DEFAULT_CONVERTER = new Converter<Object>() {
        @Override
        public Object read(SharedPreferences prefs, String key, Class<Object> type) {
            Object stored = prefs.getAll().get(key);
            if (stored == null || type.isInstance(stored)) {
                return stored;
            }
            String text = String.valueOf(stored);
            Class<?> wanted = type;
            try {
                if (wanted == Integer.class) {
                    return Integer.valueOf(text);
                } else if (wanted == Long.class) {
                    return Long.valueOf(text);
                } else if (wanted == Float.class) {
                    return Float.valueOf(text);
                } else if (wanted == Boolean.class) {
                    return Boolean.valueOf(text);
                } else if (wanted == String.class) {
                    return text;
                }
            } catch (NumberFormatException e) {
                return null;
            }
            return null;
        }

        @Override
        public void write(SharedPreferences.Editor editor, String key, Object value) {
            putTyped(editor, key, value);
        }
    };

    private static Context context;
    private static SharedPreferences sharedPreferences;

    private final Class<T> type;
    private String key;
    private final int keyResId;
    private final T defaultValue;
    private final Converter<T> converter;
    private T memoryValue;
    private boolean memorySet;

    public Pref(Class<T> type, String key, T defaultValue) {
        this(type, key, defaultValue, DEFAULT_CONVERTER);
    }

    public Pref(Class<T> type, String key, T defaultValue, Converter<T> converter) {
        super(type);
        this.type = type;
        this.key = key;
        this.keyResId = 0;
        this.defaultValue = defaultValue;
        this.converter = converter;
    }

    /**
     * A Pref without a key: its value (a time) lives in memory only. The default is typed as a
     * Calendar so that a call with a key and a null default still picks the keyed constructor.
     */
    @SuppressWarnings("unchecked")
    public Pref(Class<T> type, Calendar defaultValue, Converter<T> converter) {
        this(type, (String) null, (T) defaultValue, converter);
    }

    public Pref(Class<T> type, int keyResId, T defaultValue) {
        super(type);
        this.type = type;
        this.keyResId = keyResId;
        this.defaultValue = defaultValue;
        this.converter = DEFAULT_CONVERTER;
    }

    /**
     * Binds every Pref to the application's default SharedPreferences. Called once at start.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Stores a value under a key, typed by the value's class.
     */
    public static void put(String key, Object value) {
        if (sharedPreferences == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        putTyped(editor, key, value);
        editor.apply();
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    private static void putTyped(SharedPreferences.Editor editor, String key, Object value) {
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
    }

    public String getKey() {
        if (key == null && keyResId != 0 && context != null) {
            key = context.getString(keyResId);
        }
        return key;
    }

    /**
     * The value used when nothing is stored.
     */
    /** Sets the value back to the default. */
    public void reset() {
        set(defaultValue);
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public T get() {
        String k = getKey();
        if (k == null || sharedPreferences == null) {
            return memorySet ? memoryValue : getDefaultValue();
        }
        if (!sharedPreferences.contains(k)) {
            return getDefaultValue();
        }
        T value = converter.read(sharedPreferences, k, type);
        return value == null ? getDefaultValue() : value;
    }

    @Override
    public void set(T newValue) {
        String k = getKey();
        if (k == null || sharedPreferences == null) {
            memoryValue = newValue;
            memorySet = true;
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (newValue == null) {
                editor.remove(k);
            } else {
                converter.write(editor, k, newValue);
            }
            editor.apply();
        }
        super.set(newValue);
    }
}
