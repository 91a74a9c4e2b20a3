/*
 * Listener for hide and show events, extended by ExtendedCallbacks.
 */
package app.ui;

public interface Callbacks {
    void onHide();

    void onShow();
}
