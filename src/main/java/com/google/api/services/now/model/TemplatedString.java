package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * A user-visible string with templated parameters, to alleviate localization concerns.
 * This is used only for strings that might be localized.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class TemplatedString extends GenericJson {

  /**
   * The string after the parameters have been filled in It will only contain filled in parameters,
   * and as much as it could be filled in. If this is set, there must also be a parameters set.
   * The value may be {@code null}.
   */
  @Key
  private String displayString;

  /**
   * The parameters with the values that should be used to fill in the displayString, with
   * [PARAMETER]-style placeholders. There must be exactly as many parameters here as there were
   * placeholders in the original string. If the parameters are changed or provided without a
   * corresponding new display_string, the API must return an error.
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<TemplatedStringParameter> parameters;

  /**
   * @return value or {@code null} for none
   */
  public String getDisplayString() {
    return displayString;
  }

  /**
   * @param displayString displayString or {@code null} for none
   */
  public TemplatedString setDisplayString(String displayString) {
    this.displayString = displayString;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<TemplatedStringParameter> getParameters() {
    return parameters;
  }

  /**
   * @param parameters parameters or {@code null} for none
   */
  public TemplatedString setParameters(java.util.List<TemplatedStringParameter> parameters) {
    this.parameters = parameters;
    return this;
  }

  @Override
  public TemplatedString set(String fieldName, Object value) {
    return (TemplatedString) super.set(fieldName, value);
  }

  @Override
  public TemplatedString clone() {
    return (TemplatedString) super.clone();
  }

}
