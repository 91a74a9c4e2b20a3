/*
 * Event carrying a single Uri in a private final field.
 */
package app.ui;

import android.net.Uri;

public class UriEvent extends BaseEvent {
    private final Uri uri;

    public UriEvent(Uri uri) {
        this.uri = uri;
    }
}
