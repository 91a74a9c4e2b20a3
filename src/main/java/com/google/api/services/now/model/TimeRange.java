package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Time range specified via start and end timestamps.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class TimeRange extends GenericJson {

  /**
   * End time of range.
   * The value may be {@code null}.
   */
  @Key
  private Timestamp endTime;

  /**
   * Start time of range.
   * The value may be {@code null}.
   */
  @Key
  private Timestamp startTime;

  /**
   * @return value or {@code null} for none
   */
  public Timestamp getEndTime() {
    return endTime;
  }

  /**
   * @param endTime endTime or {@code null} for none
   */
  public TimeRange setEndTime(Timestamp endTime) {
    this.endTime = endTime;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Timestamp getStartTime() {
    return startTime;
  }

  /**
   * @param startTime startTime or {@code null} for none
   */
  public TimeRange setStartTime(Timestamp startTime) {
    this.startTime = startTime;
    return this;
  }

  @Override
  public TimeRange set(String fieldName, Object value) {
    return (TimeRange) super.set(fieldName, value);
  }

  @Override
  public TimeRange clone() {
    return (TimeRange) super.clone();
  }

}
