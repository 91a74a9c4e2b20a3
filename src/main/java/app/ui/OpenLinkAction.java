/*
 * Click action that opens a link: it reports OPEN_LINK as its type and, when tracked, passes the
 * context, URI and URL to LinkOpener.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class OpenLinkAction extends ClickTracker {
  private static final String TAG = OpenLinkAction.class.getSimpleName();

  private final Context context;
  private final String url;
  private final Uri uri;

  public OpenLinkAction(Context context, String url, Uri uri) {
    this.context = context;
    this.url = url;
    this.uri = uri;
  }

  @Override public final AdImpressionUtils.Action getActionType() {
    return AdImpressionUtils.Action.OPEN_LINK;
  }

  @Override public final void track() {
    // Exceptions raised while logging or opening the link are caught here and logged at debug
    // level with the URI instead of being propagated.
    try {
      Log.w("REDIRECTACTION: ", uri.toString());
      new OpenLinkHelper();
      LinkOpener.open(context, uri, url);
    } catch (Exception e) {
      Log.d(TAG, "Failed to open link url: " + uri.toString(), e);
    }
  }
}
