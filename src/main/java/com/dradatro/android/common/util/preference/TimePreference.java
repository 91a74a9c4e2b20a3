/*
 * Stores a time of day as a preference string in a fixed English short time format, with 18:30 as
 * the default, and edits it through a TimePicker dialog. The dialog view is built from the current
 * string via getDate. Clicking a dialog button reads the picker's hour and minute into pickedTime
 * through onTimeChanged. A positive close then copies it into dateString, persists it, shows it as
 * the summary in the device's time format and notifies the change listener. Static helpers read
 * the same stored string back from SharedPreferences, falling back to the default when it is
 * missing or unparsable.
 */
package com.dradatro.android.common.util.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimePreference extends DialogPreference
  implements TimePicker.OnTimeChangedListener
{
  /**
   * Current value as text in formatter()'s form; null until setDate runs.
   */
  private String dateString;
  /**
   * Time chosen in the open dialog, formatted like dateString; cleared once a positive close has
   * applied it.
   */
  private String pickedTime;
  /**
   * Created anew by onCreateDialogView; onClick and onDialogClosed read it, so they need the
   * dialog view to have been built first.
   */
  private TimePicker timePicker;

  public TimePreference(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public TimePreference(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * The date is fixed at 1 Jan 1970 so only the hour and minute carry meaning.
   */
  public static Calendar defaultCalendar()
  {
    return new GregorianCalendar(1970, 0, 1, 18, 30);
  }

  public static String defaultCalendarString()
  {
    return formatter().format(defaultCalendar().getTime());
  }

  /**
   * Locale is pinned to English so stored strings read back the same whatever the device locale
   * is.
   */
  public static DateFormat formatter()
  {
    return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.ENGLISH);
  }

  /**
   * Falls back to the default string when the key is absent, and parseTime falls back again if the
   * stored text does not parse; the result holds the hour and minute on 1 Jan 1970.
   */
  public static Calendar getDateFor(SharedPreferences prefs, String key)
  {
    Date date = parseTime(prefs.getString(key, defaultCalendarString()));
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return calendar;
  }

  /**
   * Follows the device's 12- or 24-hour setting and is used only for the displayed summary, never
   * for storage.
   */
  public static DateFormat summaryFormatter(Context context)
  {
    return android.text.format.DateFormat.getTimeFormat(context);
  }

  private static Date parseTime(String time)
  {
    try
    {
      return formatter().parse(time);
    }
    catch (ParseException e)
    {
      return defaultCalendar().getTime();
    }
  }

  /**
   * A null dateString is first filled with the default, so the first call also sets the field; a
   * parse failure returns the default calendar but leaves dateString as it was.
   */
  public Calendar getDate()
  {
    try
    {
      DateFormat dateFormat = formatter();
      if (this.dateString == null)
        setDate(defaultCalendarString());
      Date date = dateFormat.parse(this.dateString);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      return calendar;
    }
    catch (ParseException e)
    {
      return defaultCalendar();
    }
  }

  public void onClick(DialogInterface dialog, int which)
  {
    super.onClick(dialog, which);
    // Clearing focus lets the picker take in a value still being edited before its hour and minute
    // are read.
    this.timePicker.clearFocus();
    onTimeChanged(this.timePicker, this.timePicker.getCurrentHour().intValue(), this.timePicker.getCurrentMinute().intValue());
    // The positive button alone counts as accepting the picked time.
    onDialogClosed(which == DialogInterface.BUTTON_POSITIVE);
  }

  protected View onCreateDialogView()
  {
    this.timePicker = new TimePicker(getContext());
    Calendar calendar = getDate();
    // Matches the picker to the device's 24-hour setting.
    if (android.text.format.DateFormat.is24HourFormat(getContext()))
      this.timePicker.setIs24HourView(Boolean.TRUE);
    this.timePicker.setCurrentHour(Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
    this.timePicker.setCurrentMinute(Integer.valueOf(calendar.get(Calendar.MINUTE)));
    return this.timePicker;
  }

  protected void onDialogClosed(boolean positiveResult)
  {
    // A negative close, or one with nothing picked, leaves the stored value untouched.
    if ((positiveResult) && (this.pickedTime != null))
    {
      // Listeners receive a Calendar on 1 Jan 1970 at the picked hour and minute rather than the
      // stored string.
      GregorianCalendar calendar = new GregorianCalendar(1970, 0, 1, this.timePicker.getCurrentHour().intValue(), this.timePicker.getCurrentMinute().intValue());
      String time = this.pickedTime;
      setDate(time);
      persistString(time);
      setSummary(summaryFormatter(getContext()).format(getDate().getTime()));
      callChangeListener(calendar);
      // Resetting here means a further close call for the same pick changes nothing.
      this.pickedTime = null;
    }
  }

  /**
   * The XML default is kept as a raw string, expected in formatter()'s form.
   */
  protected Object onGetDefaultValue(TypedArray attributes, int index)
  {
    return attributes.getString(index);
  }

  protected void onRestoreInstanceState(Parcelable state)
  {
    // Only a SavedState carries a time; any other state goes straight to the superclass.
    if ((state != null) && (state instanceof SavedState))
    {
      super.onRestoreInstanceState(state);
      String restoredDate = ((SavedState)state).dateString;
      setDate(restoredDate);
      persistString(restoredDate);
      setSummary(summaryFormatter(getContext()).format(getDate().getTime()));
      return;
    }
    super.onRestoreInstanceState(state);
  }

  protected Parcelable onSaveInstanceState()
  {
    // Persistent preferences are restored from storage, so only non-persistent ones put dateString
    // into the instance state.
    if (isPersistent())
      return super.onSaveInstanceState();
    SavedState savedState = new SavedState(super.onSaveInstanceState());
    savedState.dateString = this.dateString;
    return savedState;
  }

  protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
  {
    // When restoring, dateString, or the default if it is unset, is the fallback for
    // getPersistedString; the result is persisted back and shown as the summary.
    if (restorePersistedValue)
    {
      if (this.dateString == null)
        setDate(defaultCalendarString());
      this.dateString = getPersistedString(this.dateString);
      String persistedDate = this.dateString;
      setDate(persistedDate);
      persistString(persistedDate);
      setSummary(summaryFormatter(getContext()).format(getDate().getTime()));
      return;
    }
    // Otherwise the given default replaces dateString, but it is persisted and summarised only
    // when there was no value before.
    int hadNoDate;
    if (this.dateString == null)
      hadNoDate = 1;
    else
      hadNoDate = 0;
    setDate((String)defaultValue);
    if (hadNoDate != 0)
    {
      persistString(this.dateString);
      setSummary(summaryFormatter(getContext()).format(getDate().getTime()));
    }
  }

  public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
  {
    // For example, hour 18 and minute 30 produce the same string as defaultCalendarString().
    Calendar calendar = new GregorianCalendar(1970, 0, 1, hourOfDay, minute);
    this.pickedTime = formatter().format(calendar.getTime());
  }

  /**
   * Only sets the field; persisting and updating the summary are left to the caller.
   */
  public void setDate(String dateString)
  {
    this.dateString = dateString;
  }

  /**
   * Carries dateString for non-persistent preferences, written after the superclass state and read
   * back in the same order.
   */
  static class SavedState extends Preference.BaseSavedState
  {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator()
    {
      public final TimePreference.SavedState createFromParcel(Parcel source)
      {
        return new TimePreference.SavedState(source);
      }

      public final TimePreference.SavedState[] newArray(int size)
      {
        return new TimePreference.SavedState[size];
      }
    };
    String dateString;

    public SavedState(Parcel source)
    {
      super(source);
      this.dateString = source.readString();
    }

    public SavedState(Parcelable superState)
    {
      super(superState);
    }

    public void writeToParcel(Parcel dest, int flags)
    {
      super.writeToParcel(dest, flags);
      dest.writeString(this.dateString);
    }
  }
}
