package com.dradatro.android.common.util;

import android.content.SharedPreferences;

import com.dradatro.android.common.util.preference.TimePreference;

import java.util.Calendar;

import app.ui.Pref;

/**
 * Keeps a time of day as the text a {@link TimePreference} writes, and reads it back as a
 * Calendar.
 */
public class CalendarStringConverter implements Pref.Converter<Calendar> {

    @Override
    public Calendar read(SharedPreferences prefs, String key, Class<Calendar> type) {
        if (!prefs.contains(key)) {
            return null;
        }
        return TimePreference.getDateFor(prefs, key);
    }

    @Override
    public void write(SharedPreferences.Editor editor, String key, Calendar value) {
        editor.putString(key, TimePreference.formatter().format(value.getTime()));
    }
}
