/*
 * Wraps a list of URIs in a single value object.
 */
package app.ui;

import android.net.Uri;

import java.util.List;

public final class UriList {
    private final List<Uri> uris;

    public UriList(final List<Uri> uris) {
        this.uris = uris;
    }
}
