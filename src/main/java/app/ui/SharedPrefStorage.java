/*
 * Persists typed values in the app's default SharedPreferences, choosing the editor method by the
 * value's runtime class and the reader by the requested class. Calendar values go through a short
 * English date string in UTC, so only the date part survives a round trip. A null value removes
 * its key, and each write is applied asynchronously.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Disk storage using <code>SharedPreferences</code> backend
 */
public class SharedPrefStorage implements Storage {


    final SharedPreferences prefs;

    public SharedPrefStorage(Context ctx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    @Override
    public final <T> void put(String key, T value) {
        // Deleting instead of storing means a later get for this key returns null.
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // A value of any class not listed below writes nothing; the editor is still applied, with
        // no change.
        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Calendar) {
            // The SHORT date format holds only day, month and year, so the time of day is lost.
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.ENGLISH);
            // Formatting and parsing both use UTC, so the stored string does not depend on the
            // device time zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String dateString = dateFormat.format(((Calendar) value).getTime());
            editor.putString(key, dateString);
        }
        editor.apply();
    }

    @Override
    public <T> T get(String key, Class<T> type) {
        // missing keys yield null instead of the primitive default
        if (type == Float.class) {
            // A key must be read with the class it was written with; SharedPreferences getters
            // throw ClassCastException on a type mismatch.
            if (prefs.contains(key)) { return (T) ((Float) (prefs.getFloat(key, 0))); }                 // load float value from storage and return correct object type
            return null;
        } else if (type == Integer.class) {
            if (prefs.contains(key)) { return (T) ((Integer) (prefs.getInt(key, 0))); }                 // load int value from storage and return correct object type
            return null;
        } else if (type == String.class) {
            // getString already returns null for a missing key, so no contains check is needed.
            return (T) prefs.getString(key, null);                                                      // load string value from storage and return correct object type
        } else if (type == Long.class) {
            if (prefs.contains(key)) { return (T) ((Long) (prefs.getLong(key, 0))); }                   // load long value from storage and return correct object type
            return null;
        } else if (type == Boolean.class) {
            if (prefs.contains(key)) { return (T) ((Boolean) (prefs.getBoolean(key, false))); }         // load boolean value from storage and return correct object type
            return null;
        } else if (type == Calendar.class) {
            String date = prefs.getString(key, null);
            if (date != null) {
                try {
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.ENGLISH);
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // A string the parser rejects is logged below and the method falls through to
                    // return null.
                    Date d = dateFormat.parse(date);
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    cal.setTime(d);
                    return (T) cal;
                } catch (ParseException e) {
                    Log.w("SharedPrefStorage", "loadProperty: Calendar " + key, e);
                }
            }
        }
        // Reached for a missing or unparsable Calendar value and for any requested class not
        // handled above.
        return null;
    }

    @Override
    public final void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public final boolean contains(String key) {
        return prefs.contains(key);
    }
}
