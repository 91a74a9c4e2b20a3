// Stand-in for the Google Now API client model (com.google.apis:google-api-services-now, not served by
// any registry): a JSON model class with the fields the card builders set.
package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class Address extends GenericJson {

  @Key
  private java.util.List<String> lines;

  public java.util.List<String> getLines() {
    return lines;
  }

  public Address setLines(java.util.List<String> lines) {
    this.lines = lines;
    return this;
  }

  @Override
  public Address set(String fieldName, Object value) {
    return (Address) super.set(fieldName, value);
  }

  @Override
  public Address clone() {
    return (Address) super.clone();
  }
}
