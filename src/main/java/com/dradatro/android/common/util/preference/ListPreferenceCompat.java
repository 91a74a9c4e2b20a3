/*
 * Adjusts ListPreference so a summary that is exactly the "%s" placeholder is returned as null,
 * and so that before Android 4.4 (API 19) setting a value still notifies listeners when the value
 * actually changes.
 */
package com.dradatro.android.common.util.preference;

import android.content.Context;
import android.os.Build;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ListPreferenceCompat extends ListPreference
{
  public ListPreferenceCompat(Context context)
  {
    super(context);
  }

  public ListPreferenceCompat(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public CharSequence getSummary()
  {
    CharSequence summary = super.getSummary();
    if (summary == null)
      return null;
    String summaryText = summary.toString();
    // A summary of only the placeholder yields null rather than the literal "%s" text.
    if ("%s".equals(summaryText))
      return null;
    return summaryText;
  }

  public void setValue(String value)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      super.setValue(value);
      return;
    }
    // Below API 19, notify explicitly when the value changed
    String oldValue = getValue();
    super.setValue(value);
    // TextUtils.equals treats two nulls as equal, so setting null over null sends no notification.
    if (!TextUtils.equals(value, oldValue))
      notifyChanged();
  }
}
