// Stand-in for the Google Now API client model (com.google.apis:google-api-services-now, not served by
// any registry): a JSON model class with the fields the card builders set.
package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class Card extends GenericJson {

  @Key
  private String cardId;

  @Key
  private CardContent content;

  @Key
  private CardContexts contexts;

  public String getCardId() {
    return cardId;
  }

  public CardContent getContent() {
    return content;
  }

  public Card setContent(CardContent content) {
    this.content = content;
    return this;
  }

  public CardContexts getContexts() {
    return contexts;
  }

  public Card setContexts(CardContexts contexts) {
    this.contexts = contexts;
    return this;
  }

  @Override
  public Card set(String fieldName, Object value) {
    return (Card) super.set(fieldName, value);
  }

  @Override
  public Card clone() {
    return (Card) super.clone();
  }
}
