package com.dradatro.android.common.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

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
      localCalendar.setTime(format.parse(paramJsonElement.getAsString()));
      return localCalendar;
    }
    catch (ParseException localParseException)
    {
      throw new JsonParseException(localParseException);
    }
  }
}
