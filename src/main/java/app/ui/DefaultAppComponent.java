package app.ui;

import android.app.Application;

/**
 * The application's object graph as the base application builds it: the objects are made from
 * the application itself.
 */
public final class DefaultAppComponent implements AppComponent {
    public final Application application;

    public DefaultAppComponent(Application application) {
        this.application = application;
    }
}
