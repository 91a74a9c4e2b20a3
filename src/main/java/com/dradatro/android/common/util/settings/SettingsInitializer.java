package com.dradatro.android.common.util.settings;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.Pref;

/**
 * A typed setting kept in the default SharedPreferences under its key, with a default. Every
 * setting made registers its key, so settings screens can list all keys and write a changed
 * preference back into its setting.
 */
public class SettingsInitializer<T> extends Pref<T> implements ValueSource<T> {

    /**
     * Reads and writes an Integer that a list preference keeps as text.
     */
    public static final Pref.Converter<Integer> mapperInt = new Pref.Converter<Integer>() {
        @Override
        public Integer read(SharedPreferences prefs, String key, Class<Integer> type) {
            Object stored = prefs.getAll().get(key);
            if (stored == null) {
                return null;
            }
            if (stored instanceof Integer) {
                return (Integer) stored;
            }
            try {
                return Integer.valueOf(String.valueOf(stored));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public void write(SharedPreferences.Editor editor, String key, Integer value) {
            editor.putString(key, String.valueOf(value));
        }
    };

    private static final Map<String, SettingsInitializer<?>> settings = new LinkedHashMap<String, SettingsInitializer<?>>();

    public SettingsInitializer(Class<T> type, String key, T defaultValue) {
        super(type, key, defaultValue);
        register(key, this);
    }

    public SettingsInitializer(Class<T> type, String key, T defaultValue, Pref.Converter<T> mapper) {
        super(type, key, defaultValue, mapper);
        register(key, this);
    }

    private static void register(String key, SettingsInitializer<?> setting) {
        synchronized (settings) {
            settings.put(key, setting);
        }
    }

    /** Settings are shown under their key. */
    @Override
    public String getDisplayName() {
        return getKey();
    }

    /** The keys of all settings made so far. */
    public static List<String> getSettingKeys() {
        synchronized (settings) {
            return new ArrayList<String>(settings.keySet());
        }
    }

    /**
     * Sets the setting registered under the key; a value given as text is parsed into the
     * setting's type. Keys without a setting are stored as they are.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void updateSetting(String key, Object value) {
        SettingsInitializer setting;
        synchronized (settings) {
            setting = settings.get(key);
        }
        if (setting == null) {
            Pref.put(key, value);
            return;
        }
        setting.set(setting.convert(value));
    }

    private Object convert(Object value) {
        if (value == null || !(value instanceof String)) {
            return value;
        }
        String text = (String) value;
        Class<?> type = getDefaultValue() != null ? getDefaultValue().getClass() : null;
        try {
            if (type == Integer.class) {
                return Integer.valueOf(text);
            } else if (type == Long.class) {
                return Long.valueOf(text);
            } else if (type == Float.class) {
                return Float.valueOf(text);
            } else if (type == Boolean.class) {
                return Boolean.valueOf(text);
            }
        } catch (NumberFormatException e) {
            return getDefaultValue();
        }
        return value;
    }
}
