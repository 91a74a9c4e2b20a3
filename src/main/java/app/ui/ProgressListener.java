/*
 * Callback that receives an AdPresenter through onEvent.
 */
package app.ui;

public interface ProgressListener {
    void onEvent(AdPresenter adPresenter);
}
