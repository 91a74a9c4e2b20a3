package app.ui;

import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Stores a Calendar preference as its time in milliseconds.
 */
public final class CalendarConverter implements Pref.Converter<Calendar> {

    @Override
    public Calendar read(SharedPreferences prefs, String key, Class<Calendar> type) {
        Object stored = prefs.getAll().get(key);
        if (!(stored instanceof Long)) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((Long) stored);
        return calendar;
    }

    @Override
    public void write(SharedPreferences.Editor editor, String key, Calendar value) {
        editor.putLong(key, value.getTimeInMillis());
    }
}
