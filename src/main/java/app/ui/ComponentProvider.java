package app.ui;

/**
 * Implemented by the application: builds its {@link AppComponent}.
 */
public interface ComponentProvider {
    AppComponent createComponent();
}
