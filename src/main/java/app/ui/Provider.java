/*
 * Lets callers obtain a ScreenState through getPresenter.
 */
package app.ui;

public interface Provider {
    ScreenState getPresenter();
}
