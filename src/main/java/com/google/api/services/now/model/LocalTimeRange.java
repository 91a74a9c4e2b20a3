package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Local time range specified via start and end times.
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class LocalTimeRange extends GenericJson {

  /**
   * End time of range in local time in RFC 3339 form without time zone or UTC offset of length
   * YYYY-MM-DDTHH:MM:SS.
   * The value may be {@code null}.
   */
  @Key
  private String endTime;

  /**
   * Start time of range in local time in RFC 3339 form without time zone or UTC offset of length
   * YYYY-MM-DDTHH:MM:SS.
   * The value may be {@code null}.
   */
  @Key
  private String startTime;

  /**
   * @return value or {@code null} for none
   */
  public String getEndTime() {
    return endTime;
  }

  /**
   * @param endTime endTime or {@code null} for none
   */
  public LocalTimeRange setEndTime(String endTime) {
    this.endTime = endTime;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getStartTime() {
    return startTime;
  }

  /**
   * @param startTime startTime or {@code null} for none
   */
  public LocalTimeRange setStartTime(String startTime) {
    this.startTime = startTime;
    return this;
  }

  @Override
  public LocalTimeRange set(String fieldName, Object value) {
    return (LocalTimeRange) super.set(fieldName, value);
  }

  @Override
  public LocalTimeRange clone() {
    return (LocalTimeRange) super.clone();
  }

}
