package app.ui;

public interface RtApplicationConfig {
    IntentFactory2 getIntentFactory();

    AppComponent getAppComponent();

    void configure();
}
