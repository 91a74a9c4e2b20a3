/*
 * No-argument callback invoked through onDone.
 */
package app.ui;

public interface MessageCallback {
    void onDone();
}
