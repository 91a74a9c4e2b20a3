package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * A single line item for a list card.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class ListItem extends GenericJson {

  /**
   * Any additional detail items that are part of the list item.
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<TemplatedString> details;

  /**
   * Optional image that appears at the front of the list item.
   * The value may be {@code null}.
   */
  @Key
  private Image image;

  /**
   * The subtitle for the item is similar to title, but displays under the list item's title.
   * The value may be {@code null}.
   */
  @Key
  private TemplatedString subtitle;

  /**
   * An optional action that gets triggered when the user taps on the line item.
   * The value may be {@code null}.
   */
  @Key
  private Action tapAction;

  /**
   * Title for the list item. The title appears in bold and large font above the subtitle.
   * The value may be {@code null}.
   */
  @Key
  private TemplatedString title;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<TemplatedString> getDetails() {
    return details;
  }

  /**
   * @param details details or {@code null} for none
   */
  public ListItem setDetails(java.util.List<TemplatedString> details) {
    this.details = details;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Image getImage() {
    return image;
  }

  /**
   * @param image image or {@code null} for none
   */
  public ListItem setImage(Image image) {
    this.image = image;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public TemplatedString getSubtitle() {
    return subtitle;
  }

  /**
   * @param subtitle subtitle or {@code null} for none
   */
  public ListItem setSubtitle(TemplatedString subtitle) {
    this.subtitle = subtitle;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Action getTapAction() {
    return tapAction;
  }

  /**
   * @param tapAction tapAction or {@code null} for none
   */
  public ListItem setTapAction(Action tapAction) {
    this.tapAction = tapAction;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public TemplatedString getTitle() {
    return title;
  }

  /**
   * @param title title or {@code null} for none
   */
  public ListItem setTitle(TemplatedString title) {
    this.title = title;
    return this;
  }

  @Override
  public ListItem set(String fieldName, Object value) {
    return (ListItem) super.set(fieldName, value);
  }

  @Override
  public ListItem clone() {
    return (ListItem) super.clone();
  }

}
