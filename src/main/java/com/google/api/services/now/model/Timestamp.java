package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 *  Timestamp for a particular time.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class Timestamp extends GenericJson {

  /**
   * Non-negative fractions of a second at nanosecond resolution.
   * The value may be {@code null}.
   */
  @Key
  private Integer nanos;

  /**
   * Seconds since Unix epoch (January 1, 1970).
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long seconds;

  /**
   * @return value or {@code null} for none
   */
  public Integer getNanos() {
    return nanos;
  }

  /**
   * @param nanos nanos or {@code null} for none
   */
  public Timestamp setNanos(Integer nanos) {
    this.nanos = nanos;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getSeconds() {
    return seconds;
  }

  /**
   * @param seconds seconds or {@code null} for none
   */
  public Timestamp setSeconds(Long seconds) {
    this.seconds = seconds;
    return this;
  }

  @Override
  public Timestamp set(String fieldName, Object value) {
    return (Timestamp) super.set(fieldName, value);
  }

  @Override
  public Timestamp clone() {
    return (Timestamp) super.clone();
  }

}
