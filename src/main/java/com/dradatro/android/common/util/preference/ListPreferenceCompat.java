package com.dradatro.android.common.util.preference;

import android.content.Context;
import android.os.Build;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ListPreferenceCompat extends ListPreference
{
  public ListPreferenceCompat(Context paramContext)
  {
    super(paramContext);
  }

  public ListPreferenceCompat(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public CharSequence getSummary()
  {
    CharSequence summary = super.getSummary();
    if (summary == null)
      return null;
    String str = summary.toString();
    if ("%s".equals(str))
      return null;
    return str;
  }

  public void setValue(String paramString)
  {
    if (Build.VERSION.SDK_INT >= 19)
    {
      super.setValue(paramString);
      return;
    }
    // Below API 19, notify explicitly when the value changed
    String str = getValue();
    super.setValue(paramString);
    if (!TextUtils.equals(paramString, str))
      notifyChanged();
  }
}
