/*
 * Attribute set with one entry, timezone_offset: the default time zone's current offset from UTC,
 * in minutes.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;

public final class TimezoneAttributes extends CrmAttributeSet {
  public TimezoneAttributes() {
    super(createOffsetMap());
  }

  // Offset of the default time zone from UTC in minutes
  private static Map createOffsetMap() {
    TimeZone tz = TimeZone.getDefault();
    Calendar cal = GregorianCalendar.getInstance(tz);
    Intrinsics.checkExpressionValueIsNotNull(cal, "cal");
    // The offset includes daylight saving at the current instant. For example, 3,600,000 ms for
    // UTC+1 divides to 60; zones west of UTC give negative values.
    Integer offset = tz.getOffset(cal.getTimeInMillis()) / 60000;
    KeyValue pair = new KeyValue("timezone_offset", offset);
    Intrinsics.checkParameterIsNotNull(pair, "pair");
    Map map = Collections.singletonMap(pair.first, pair.second);
    Intrinsics.checkExpressionValueIsNotNull(map, "java.util.Collections.si\u2026(pair.first, pair.second)");
    return map;
  }

}
