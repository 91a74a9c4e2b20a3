/*
 * Plain holder of shared sync state: a context, a content observer and device rows, without
 * behaviour.
 */
package app.ui;

import android.content.Context;
import android.database.ContentObserver;

import java.util.List;

public final class SyncState {

  public Context context;

  public ContentObserver contentObserver;

  public static volatile SyncState instance;

  public List<DeviceDatabase.DeviceRow> items;
}
