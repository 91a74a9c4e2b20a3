package app.ui;

import android.app.Activity;

import com.dradatro.android.appcontextprovider.RtApplication;

public final class MainActivityResolver {

    @Deprecated
    public static Class<? extends Activity> getMainActivityClass() {
        String className = ((RtApplicationConfig) RtApplication.getInstance()).getAppComponent().getLoginConfig().getComponent().getClassName();

        Class<? extends Activity> activityClazz = null;

        try {
            activityClazz = (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            AppLog.forTag("LoginCompatUtil").warn(e, "ClassNotFoundException in getMainActivityClassName()");
        }

        return activityClazz;
    }
}
