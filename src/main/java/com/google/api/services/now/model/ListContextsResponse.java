package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

/**
 * Response from "ListContexts".
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class ListContextsResponse extends GenericJson {

  /**
   * Returned contexts.
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<Context> contexts;

  static {
    // hack to force ProGuard to consider Context used, since otherwise it would be stripped out
    Data.nullOf(Context.class);
  }

  /**
   * Next page token, if there are more contexts than max_results.
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Context> getContexts() {
    return contexts;
  }

  /**
   * @param contexts contexts or {@code null} for none
   */
  public ListContextsResponse setContexts(java.util.List<Context> contexts) {
    this.contexts = contexts;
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
  public ListContextsResponse setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

  @Override
  public ListContextsResponse set(String fieldName, Object value) {
    return (ListContextsResponse) super.set(fieldName, value);
  }

  @Override
  public ListContextsResponse clone() {
    return (ListContextsResponse) super.clone();
  }

}
