// Stand-in for the Google Now API client model (com.google.apis:google-api-services-now, not served by
// any registry): a JSON model class with the fields the card builders set.
package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class CardContexts extends GenericJson {

  @Key
  private java.util.List<Context> inlineContexts;

  public java.util.List<Context> getInlineContexts() {
    return inlineContexts;
  }

  public CardContexts setInlineContexts(java.util.List<Context> inlineContexts) {
    this.inlineContexts = inlineContexts;
    return this;
  }

  @Override
  public CardContexts set(String fieldName, Object value) {
    return (CardContexts) super.set(fieldName, value);
  }

  @Override
  public CardContexts clone() {
    return (CardContexts) super.clone();
  }
}
