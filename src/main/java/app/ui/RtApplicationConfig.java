/*
 * Application-level configuration that exposes the main screen intent factory, the app component,
 * and a configure step.
 */
package app.ui;

public interface RtApplicationConfig {
    MainScreenIntentFactory getIntentFactory();

    AppComponent getAppComponent();

    void configure();
}
