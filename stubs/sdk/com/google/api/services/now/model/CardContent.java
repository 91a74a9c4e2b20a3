// Stand-in for the Google Now API client model (com.google.apis:google-api-services-now, not served by
// any registry): a JSON model class with the fields the card builders set.
package com.google.api.services.now.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

@SuppressWarnings("javadoc")
public final class CardContent extends GenericJson {

  @Key
  private java.util.List<String> locales;

  @Key
  private TemplatedString justification;

  @Key
  private MapCard mapCard;

  @Key
  private TableCard tableCard;

  @Key
  private PhotoCard photoCard;

  @Key
  private VideoCard videoCard;

  public java.util.List<String> getLocales() {
    return locales;
  }

  public CardContent setLocales(java.util.List<String> locales) {
    this.locales = locales;
    return this;
  }

  public TemplatedString getJustification() {
    return justification;
  }

  public CardContent setJustification(TemplatedString justification) {
    this.justification = justification;
    return this;
  }

  public MapCard getMapCard() {
    return mapCard;
  }

  public CardContent setMapCard(MapCard mapCard) {
    this.mapCard = mapCard;
    return this;
  }

  public TableCard getTableCard() {
    return tableCard;
  }

  public CardContent setTableCard(TableCard tableCard) {
    this.tableCard = tableCard;
    return this;
  }

  public PhotoCard getPhotoCard() {
    return photoCard;
  }

  public CardContent setPhotoCard(PhotoCard photoCard) {
    this.photoCard = photoCard;
    return this;
  }

  public VideoCard getVideoCard() {
    return videoCard;
  }

  public CardContent setVideoCard(VideoCard videoCard) {
    this.videoCard = videoCard;
    return this;
  }

  @Override
  public CardContent set(String fieldName, Object value) {
    return (CardContent) super.set(fieldName, value);
  }

  @Override
  public CardContent clone() {
    return (CardContent) super.clone();
  }
}
