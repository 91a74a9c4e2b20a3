// Stand-in for the Google Now API client model (com.google.apis:google-api-services-now, not served by
// any registry): a JSON model class with the fields the card builders set.
package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class Context extends GenericJson {

  @Key
  private TimeRange timeRange;

  public TimeRange getTimeRange() {
    return timeRange;
  }

  public Context setTimeRange(TimeRange timeRange) {
    this.timeRange = timeRange;
    return this;
  }

  @Override
  public Context set(String fieldName, Object value) {
    return (Context) super.set(fieldName, value);
  }

  @Override
  public Context clone() {
    return (Context) super.clone();
  }
}
