package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

/**
 * A card that shows information in tabular form
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class TableCard extends GenericJson {

  /**
   * Optional address for the location on the TableCard.
   * The value may be {@code null}.
   */
  @Key
  private Address address;

  /**
   * Buttons for the table card
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<Button> buttons;

  static {
    // hack to force ProGuard to consider Button used, since otherwise it would be stripped out
    Data.nullOf(Button.class);
  }

  /**
   * Any fields to display in the TableCard. Fields are in pairs of label/content.
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<LabelContentPair> labelContentPairs;

  static {
    // hack to force ProGuard to consider LabelContentPair used, since otherwise it would be stripped out
    Data.nullOf(LabelContentPair.class);
  }

  /**
   * Optional logo displayed in the header of the TableCard.
   * The value may be {@code null}.
   */
  @Key
  private Image logo;

  /**
   * Optional tap action
   * The value may be {@code null}.
   */
  @Key
  private Action tapAction;

  /**
   * Title of the table entry, which is displayed in the header.
   * The value may be {@code null}.
   */
  @Key
  private TemplatedString title;

  /**
   * @return value or {@code null} for none
   */
  public Address getAddress() {
    return address;
  }

  /**
   * @param address address or {@code null} for none
   */
  public TableCard setAddress(Address address) {
    this.address = address;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Button> getButtons() {
    return buttons;
  }

  /**
   * @param buttons buttons or {@code null} for none
   */
  public TableCard setButtons(java.util.List<Button> buttons) {
    this.buttons = buttons;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<LabelContentPair> getLabelContentPairs() {
    return labelContentPairs;
  }

  /**
   * @param labelContentPairs labelContentPairs or {@code null} for none
   */
  public TableCard setLabelContentPairs(java.util.List<LabelContentPair> labelContentPairs) {
    this.labelContentPairs = labelContentPairs;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Image getLogo() {
    return logo;
  }

  /**
   * @param logo logo or {@code null} for none
   */
  public TableCard setLogo(Image logo) {
    this.logo = logo;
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
  public TableCard setTapAction(Action tapAction) {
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
  public TableCard setTitle(TemplatedString title) {
    this.title = title;
    return this;
  }

  @Override
  public TableCard set(String fieldName, Object value) {
    return (TableCard) super.set(fieldName, value);
  }

  @Override
  public TableCard clone() {
    return (TableCard) super.clone();
  }

}
