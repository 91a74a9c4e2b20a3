/*
 * Contract for ad adapters that report their format and can be loaded.
 */
package app.ui;

public interface AdAdapter {

  public abstract AdFormat getAdType();
  public abstract void load();

}
