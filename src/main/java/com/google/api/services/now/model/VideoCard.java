package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

/**
 * A video card.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the Google Now API.
 * </p>
 *
 */
@SuppressWarnings("javadoc")
public final class VideoCard extends GenericJson {

  /**
   * The video's background color.
   * The value may be {@code null}.
   */
  @Key
  private String backgroundColor;

  /**
   * The description of the video, displayed as a body text.
   * The value may be {@code null}.
   */
  @Key
  private TemplatedString content;

  /**
   * Video length in seconds.
   * The value may be {@code null}.
   */
  @Key @JsonString
  private Long durationSeconds;

  /**
   * Any logo for the video card.
   * The value may be {@code null}.
   */
  @Key
  private Image logo;

  /**
   * Tappable image of the video thumbnail.
   * The value may be {@code null}.
   */
  @Key
  private TappableImage tappableImage;

  /**
   * Title of video card displayed in the header.
   * The value may be {@code null}.
   */
  @Key
  private TemplatedString title;

  /**
   * @return value or {@code null} for none
   */
  public String getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * @param backgroundColor backgroundColor or {@code null} for none
   */
  public VideoCard setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public TemplatedString getContent() {
    return content;
  }

  /**
   * @param content content or {@code null} for none
   */
  public VideoCard setContent(TemplatedString content) {
    this.content = content;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public Long getDurationSeconds() {
    return durationSeconds;
  }

  /**
   * @param durationSeconds durationSeconds or {@code null} for none
   */
  public VideoCard setDurationSeconds(Long durationSeconds) {
    this.durationSeconds = durationSeconds;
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
  public VideoCard setLogo(Image logo) {
    this.logo = logo;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public TappableImage getTappableImage() {
    return tappableImage;
  }

  /**
   * @param tappableImage tappableImage or {@code null} for none
   */
  public VideoCard setTappableImage(TappableImage tappableImage) {
    this.tappableImage = tappableImage;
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
  public VideoCard setTitle(TemplatedString title) {
    this.title = title;
    return this;
  }

  @Override
  public VideoCard set(String fieldName, Object value) {
    return (VideoCard) super.set(fieldName, value);
  }

  @Override
  public VideoCard clone() {
    return (VideoCard) super.clone();
  }

}
