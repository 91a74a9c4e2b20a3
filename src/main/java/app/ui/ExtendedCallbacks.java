/*
 * Adds reset, start and stop to the hide and show events of Callbacks.
 */
package app.ui;

public interface ExtendedCallbacks extends Callbacks {
    void onReset();

    void onStart();

    void onStop();
}
