// Stand-in for the Google Now API client model (com.google.apis:google-api-services-now, not served by
// any registry): a JSON model class with the fields the card builders set.
package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class Image extends GenericJson {

  @Key
  private String url;

  public String getUrl() {
    return url;
  }

  public Image setUrl(String url) {
    this.url = url;
    return this;
  }

  @Override
  public Image set(String fieldName, Object value) {
    return (Image) super.set(fieldName, value);
  }

  @Override
  public Image clone() {
    return (Image) super.clone();
  }
}
