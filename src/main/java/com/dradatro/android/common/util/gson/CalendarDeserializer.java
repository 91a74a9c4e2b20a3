/*
 * Turns a JSON string in month/day/year form into a Calendar at midnight of that day in the
 * default time zone, for Gson; text that does not parse becomes a JsonParseException.
 */
package com.dradatro.android.common.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarDeserializer
  implements JsonDeserializer<Calendar>
{
  private static final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

  public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    throws JsonParseException
  {
    try
    {
      Calendar calendar = Calendar.getInstance();
      Date date;
      // SimpleDateFormat keeps mutable state while parsing, so the single static instance shared
      // by all callers is locked for each parse.
      synchronized (format)
      {
        date = format.parse(json.getAsString());
      }
      calendar.setTime(date);
      return calendar;
    }
    catch (ParseException e)
    {
      throw new JsonParseException(e);
    }
  }
}
