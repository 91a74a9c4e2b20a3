package app.ui;

/**
 * The application's object graph, made by {@link ComponentProvider#createComponent()}.
 */
public interface AppComponent {
}
