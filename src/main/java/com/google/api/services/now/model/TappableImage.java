package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * An image with an associated action that gets triggered when the image is tapped.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class TappableImage extends GenericJson {

  /**
   * An action to take when the user taps the image.
   * The value may be {@code null}.
   */
  @Key
  private Action action;

  /**
   * An image to display.
   * The value may be {@code null}.
   */
  @Key
  private Image image;

  /**
   * @return value or {@code null} for none
   */
  public Action getAction() {
    return action;
  }

  /**
   * @param action action or {@code null} for none
   */
  public TappableImage setAction(Action action) {
    this.action = action;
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
  public TappableImage setImage(Image image) {
    this.image = image;
    return this;
  }

  @Override
  public TappableImage set(String fieldName, Object value) {
    return (TappableImage) super.set(fieldName, value);
  }

  @Override
  public TappableImage clone() {
    return (TappableImage) super.clone();
  }

}
