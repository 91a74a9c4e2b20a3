package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

/**
 * Response from "ListCards".
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class ListCardsResponse extends GenericJson {

  /**
   * Returned cards.
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<Card> cards;

  static {
    // hack to force ProGuard to consider Card used, since otherwise it would be stripped out
    Data.nullOf(Card.class);
  }

  /**
   * Next page token, if there are more cards than max_results.
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Card> getCards() {
    return cards;
  }

  /**
   * @param cards cards or {@code null} for none
   */
  public ListCardsResponse setCards(java.util.List<Card> cards) {
    this.cards = cards;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public String getNextPageToken() {
    return nextPageToken;
  }

  /**
   * @param nextPageToken nextPageToken or {@code null} for none
   */
  public ListCardsResponse setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public ListCardsResponse set(String fieldName, Object value) {
    return (ListCardsResponse) super.set(fieldName, value);
  }

  @Override
  public ListCardsResponse clone() {
    return (ListCardsResponse) super.clone();
  }

}
