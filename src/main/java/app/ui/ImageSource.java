/*
 * Declares something that accepts an image Uri and reports a path and a rotation.
 */
package app.ui;

import android.net.Uri;

public interface ImageSource {
    void setUri(Uri uri);

    String getPath();

    int getRotation();
}
