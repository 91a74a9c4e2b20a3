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

  public Calendar deserialize(JsonElement paramJsonElement, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
    throws JsonParseException
  {
    try
    {
      Calendar localCalendar = Calendar.getInstance();
      Date localDate;
      synchronized (format)
      {
        localDate = format.parse(paramJsonElement.getAsString());
      }
      localCalendar.setTime(localDate);
      return localCalendar;
    }
    catch (ParseException localParseException)
    {
      throw new JsonParseException(localParseException);
    }
  }
}
