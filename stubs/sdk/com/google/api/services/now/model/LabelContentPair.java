// Stand-in for the Google Now API client model (com.google.apis:google-api-services-now, not served by
// any registry): a JSON model class with the fields the card builders set.
package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class LabelContentPair extends GenericJson {

  @Key
  private TemplatedString label;

  @Key
  private TemplatedString content;

  public TemplatedString getLabel() {
    return label;
  }

  public LabelContentPair setLabel(TemplatedString label) {
    this.label = label;
    return this;
  }

  public TemplatedString getContent() {
    return content;
  }

  public LabelContentPair setContent(TemplatedString content) {
    this.content = content;
    return this;
  }

  @Override
  public LabelContentPair set(String fieldName, Object value) {
    return (LabelContentPair) super.set(fieldName, value);
  }

  @Override
  public LabelContentPair clone() {
    return (LabelContentPair) super.clone();
  }
}
