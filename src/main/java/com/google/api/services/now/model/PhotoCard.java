package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * A photo card.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class PhotoCard extends GenericJson {

  /**
   * Any logo to be placed in the card header.
   * The value may be {@code null}.
   */
  @Key
  private Image logo;

  /**
   * List of tappable images that can be zoomed.
   * The value may be {@code null}.
   */
  @Key
  private java.util.List<TappableImage> tappableImages;

  /**
   * Title for the photo card, which is displayed in the header.
   * The value may be {@code null}.
   */
  @Key
  private TemplatedString title;

  /**
   * @return value or {@code null} for none
   */
  public Image getLogo() {
    return logo;
  }

  /**
   * @param logo logo or {@code null} for none
   */
  public PhotoCard setLogo(Image logo) {
    this.logo = logo;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<TappableImage> getTappableImages() {
    return tappableImages;
  }

  /**
   * @param tappableImages tappableImages or {@code null} for none
   */
  public PhotoCard setTappableImages(java.util.List<TappableImage> tappableImages) {
    this.tappableImages = tappableImages;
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
  public PhotoCard setTitle(TemplatedString title) {
    this.title = title;
    return this;
  }

  @Override
  public PhotoCard set(String fieldName, Object value) {
    return (PhotoCard) super.set(fieldName, value);
  }

  @Override
  public PhotoCard clone() {
    return (PhotoCard) super.clone();
  }

}
