// Stand-in for Android-Binding's Binder (gueei.binding, not served by any registry). It inflates the
// layout but binds no view to the view model (the library's binding attributes are not read here).
package gueei.binding;

import android.app.Activity;
import android.app.Application;

public final class Binder {
    private static Application application;

    private Binder() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setAndBindContentView(Activity activity, int layoutId, Object... viewModels) {
        activity.setContentView(layoutId);
    }
}
