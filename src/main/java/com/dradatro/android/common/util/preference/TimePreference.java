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
  private String dateString;
  private String pickedTime;
  private TimePicker timePicker;

  public TimePreference(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public TimePreference(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public static Calendar defaultCalendar()
  {
    return new GregorianCalendar(1970, 0, 1, 18, 30);
  }

  public static String defaultCalendarString()
  {
    return formatter().format(defaultCalendar().getTime());
  }

  public static DateFormat formatter()
  {
    return DateFormat.getTimeInstance(3, Locale.ENGLISH);
  }

  public static Calendar getDateFor(SharedPreferences paramSharedPreferences, String paramString)
  {
    Date localDate = parseTime(paramSharedPreferences.getString(paramString, defaultCalendarString()));
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTime(localDate);
    return localCalendar;
  }

  public static DateFormat summaryFormatter(Context paramContext)
  {
    return android.text.format.DateFormat.getTimeFormat(paramContext);
  }

  private static Date parseTime(String paramString)
  {
    try
    {
      return formatter().parse(paramString);
    }
    catch (ParseException localParseException)
    {
      return defaultCalendar().getTime();
    }
  }

  public Calendar getDate()
  {
    try
    {
      DateFormat localDateFormat = formatter();
      if (this.dateString == null)
        setDate(defaultCalendarString());
      Date localDate = localDateFormat.parse(this.dateString);
      Calendar localCalendar = Calendar.getInstance();
      localCalendar.setTime(localDate);
      return localCalendar;
    }
    catch (ParseException localParseException)
    {
      return defaultCalendar();
    }
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    super.onClick(paramDialogInterface, paramInt);
    this.timePicker.clearFocus();
    onTimeChanged(this.timePicker, this.timePicker.getCurrentHour().intValue(), this.timePicker.getCurrentMinute().intValue());
    onDialogClosed(paramInt == -1);
  }

  protected View onCreateDialogView()
  {
    this.timePicker = new TimePicker(getContext());
    Calendar localCalendar = getDate();
    if (android.text.format.DateFormat.is24HourFormat(getContext()))
      this.timePicker.setIs24HourView(Boolean.TRUE);
    this.timePicker.setCurrentHour(Integer.valueOf(localCalendar.get(11)));
    this.timePicker.setCurrentMinute(Integer.valueOf(localCalendar.get(12)));
    return this.timePicker;
  }

  protected void onDialogClosed(boolean paramBoolean)
  {
    if ((paramBoolean) && (this.pickedTime != null))
    {
      GregorianCalendar localGregorianCalendar = new GregorianCalendar(1970, 0, 1, this.timePicker.getCurrentHour().intValue(), this.timePicker.getCurrentMinute().intValue());
      String str = this.pickedTime;
      setDate(str);
      persistString(str);
      setSummary(summaryFormatter(getContext()).format(getDate().getTime()));
      callChangeListener(localGregorianCalendar);
      this.pickedTime = null;
    }
  }

  protected Object onGetDefaultValue(TypedArray paramTypedArray, int paramInt)
  {
    return paramTypedArray.getString(paramInt);
  }

  protected void onRestoreInstanceState(Parcelable paramParcelable)
  {
    if ((paramParcelable != null) && (paramParcelable instanceof SavedState))
    {
      super.onRestoreInstanceState(paramParcelable);
      String str = ((SavedState)paramParcelable).dateString;
      setDate(str);
      persistString(str);
      setSummary(summaryFormatter(getContext()).format(getDate().getTime()));
      return;
    }
    super.onRestoreInstanceState(paramParcelable);
  }

  protected Parcelable onSaveInstanceState()
  {
    if (isPersistent())
      return super.onSaveInstanceState();
    SavedState localSavedState = new SavedState(super.onSaveInstanceState());
    localSavedState.dateString = this.dateString;
    return localSavedState;
  }

  protected void onSetInitialValue(boolean paramBoolean, Object paramObject)
  {
    if (paramBoolean)
    {
      if (this.dateString == null)
        setDate(defaultCalendarString());
      this.dateString = getPersistedString(this.dateString);
      String str2 = this.dateString;
      setDate(str2);
      persistString(str2);
      setSummary(summaryFormatter(getContext()).format(getDate().getTime()));
      return;
    }
    int i;
    if (this.dateString == null)
      i = 1;
    else
      i = 0;
    setDate((String)paramObject);
    if (i != 0)
    {
      persistString(this.dateString);
      setSummary(summaryFormatter(getContext()).format(getDate().getTime()));
    }
  }

  public void onTimeChanged(TimePicker paramTimePicker, int paramInt1, int paramInt2)
  {
    Calendar localCalendar = new GregorianCalendar(1970, 0, 1, paramInt1, paramInt2);
    this.pickedTime = formatter().format(localCalendar.getTime());
  }

  public void setDate(String paramString)
  {
    this.dateString = paramString;
  }

  static class SavedState extends Preference.BaseSavedState
  {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator()
    {
      public final TimePreference.SavedState createFromParcel(Parcel paramParcel)
      {
        return new TimePreference.SavedState(paramParcel);
      }

      public final TimePreference.SavedState[] newArray(int paramInt)
      {
        return new TimePreference.SavedState[paramInt];
      }
    };
    String dateString;

    public SavedState(Parcel paramParcel)
    {
      super(paramParcel);
      this.dateString = paramParcel.readString();
    }

    public SavedState(Parcelable paramParcelable)
    {
      super(paramParcelable);
    }

    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      super.writeToParcel(paramParcel, paramInt);
      paramParcel.writeString(this.dateString);
    }
  }
}
