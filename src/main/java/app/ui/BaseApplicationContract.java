package app.ui;

/**
 * What the application offers the rest of the app about its own state: it is told when the app
 * comes to the foreground and when it goes to the background.
 */
public interface BaseApplicationContract {
    void onAppEntersForeground();

    void onAppEntersBackground();
}
