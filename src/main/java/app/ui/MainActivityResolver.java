/*
 * Resolves the configured main activity class by loading it again by name. It returns null and
 * logs a warning when the class cannot be found.
 */
package app.ui;

import android.app.Activity;

import com.dradatro.android.common.ProjectConfiguration;

public final class MainActivityResolver {

    @Deprecated
    public static Class<? extends Activity> getMainActivityClass() {
        String className = ProjectConfiguration.getInstance().getMainActivityClass().getName();

        Class<? extends Activity> activityClazz = null;

        try {
            activityClazz = (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            AppLog.forTag("LoginCompatUtil").warn(e, "ClassNotFoundException in getMainActivityClassName()");
        }

        return activityClazz;
    }
}
