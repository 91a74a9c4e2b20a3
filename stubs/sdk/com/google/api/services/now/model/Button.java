// Stand-in for the Google Now API client model (com.google.apis:google-api-services-now, not served by
// any registry): a JSON model class with the fields the card builders set.
package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class Button extends GenericJson {

  @Key
  private String name;

  @Key
  private String icon;

  @Key
  private Action tapAction;

  public String getName() {
    return name;
  }

  public Button setName(String name) {
    this.name = name;
    return this;
  }

  public String getIcon() {
    return icon;
  }

  public Button setIcon(String icon) {
    this.icon = icon;
    return this;
  }

  public Action getTapAction() {
    return tapAction;
  }

  public Button setTapAction(Action tapAction) {
    this.tapAction = tapAction;
    return this;
  }

  @Override
  public Button set(String fieldName, Object value) {
    return (Button) super.set(fieldName, value);
  }

  @Override
  public Button clone() {
    return (Button) super.clone();
  }
}
