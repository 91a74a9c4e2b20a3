/*
 * Callback with separate methods for a denied and a granted permission result, each given an int.
 */
package app.ui;

public interface PermissionResultListener {
    void onPermissionDenied(int i);

    void onPermissionGranted(int i);
}
