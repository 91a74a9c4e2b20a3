// Stand-in for the Google Now API client model (com.google.apis:google-api-services-now, not served by
// any registry): a JSON model class with the fields the card builders set.
package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class Map extends GenericJson {

  @Key
  private Address address;

  public Address getAddress() {
    return address;
  }

  public Map setAddress(Address address) {
    this.address = address;
    return this;
  }

  @Override
  public Map set(String fieldName, Object value) {
    return (Map) super.set(fieldName, value);
  }

  @Override
  public Map clone() {
    return (Map) super.clone();
  }
}
