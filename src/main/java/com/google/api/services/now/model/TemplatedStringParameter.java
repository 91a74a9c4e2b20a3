package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * A parameter for a templated string.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class TemplatedStringParameter extends GenericJson {

  /**
   * Timestamp value.
   * The value may be {@code null}.
   */
  @Key
  private Timestamp timestamp;

  /**
   * The type of parameter.
   * The value may be {@code null}.
   */
  @Key
  private String type;

  /**
   * @return value or {@code null} for none
   */
  public Timestamp getTimestamp() {
    return timestamp;
  }

  /**
   * @param timestamp timestamp or {@code null} for none
   */
  public TemplatedStringParameter setTimestamp(Timestamp timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getType() {
    return type;
  }

  /**
   * @param type type or {@code null} for none
   */
  public TemplatedStringParameter setType(String type) {
    this.type = type;
    return this;
  }

  @Override
  public TemplatedStringParameter set(String fieldName, Object value) {
    return (TemplatedStringParameter) super.set(fieldName, value);
  }

  @Override
  public TemplatedStringParameter clone() {
    return (TemplatedStringParameter) super.clone();
  }

}
