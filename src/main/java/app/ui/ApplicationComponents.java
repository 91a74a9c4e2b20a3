package app.ui;

/**
 * Holds the application's {@link AppComponent}, made once when the application is created.
 */
public final class ApplicationComponents {
    public final AppComponent component;

    public ApplicationComponents(ComponentProvider provider) {
        this.component = provider.createComponent();
    }
}
