package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

/**
 * A card that shows a map.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class MapCard extends GenericJson {

  /**
   * Any buttons on the map card.
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<Button> buttons;

  static {
    // hack to force ProGuard to consider Button used, since otherwise it would be stripped out
    Data.nullOf(Button.class);
  }

  /**
   * Any fields to display below the title and above the map image. Fields are laid out in pairs of
   * label/content.
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<LabelContentPair> labelContentPairs;

  static {
    // hack to force ProGuard to consider LabelContentPair used, since otherwise it would be stripped out
    Data.nullOf(LabelContentPair.class);
  }

  /**
   * Any logo for the map card.
   * The value may be {@code null}.
   */
  @Key
  private Image logo;

  /**
   * Google Map Data.
   * The value may be {@code null}.
   */
  @Key
  private Map map;

  /**
   * Title of map card, which is displayed in the header.
   * The value may be {@code null}.
   */
  @Key
  private TemplatedString title;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<Button> getButtons() {
    return buttons;
  }

  /**
   * @param buttons buttons or {@code null} for none
   */
  public MapCard setButtons(java.util.List<Button> buttons) {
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
  public MapCard setLabelContentPairs(java.util.List<LabelContentPair> labelContentPairs) {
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
  public MapCard setLogo(Image logo) {
    this.logo = logo;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Map getMap() {
    return map;
  }

  /**
   * @param map map or {@code null} for none
   */
  public MapCard setMap(Map map) {
    this.map = map;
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
  public MapCard setTitle(TemplatedString title) {
    this.title = title;
    return this;
  }

  @Override
  public MapCard set(String fieldName, Object value) {
    return (MapCard) super.set(fieldName, value);
  }

  @Override
  public MapCard clone() {
    return (MapCard) super.clone();
  }

}
