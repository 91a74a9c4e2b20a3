/*
 * Base ad whose defaults report not loaded, not expired, and no placement id.
 */
package app.ui;

public abstract class BaseAd {

  public boolean isLoaded() {
    return false;
  }

  public boolean isExpired() {
    return false;
  }

  public void reset() {}

  public String getPlacementId() { return null; }
}
