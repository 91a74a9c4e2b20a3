package app.ui;

public interface RtApplicationConfig {
    IntentFactory2 getIntentFactory();
}
