package app.ui;

import android.content.pm.ApplicationInfo;

import com.dradatro.android.appcontextprovider.RtApplication;

import app.Environment;

/**
 * Facts about the running build: debuggable or not, and which backend it talks to.
 */
public final class BuildEnvironment {

    private BuildEnvironment() {
    }

    /**
     * True for a debuggable build.
     */
    public static boolean isDebug() {
        RtApplication application = RtApplication.getInstance();
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isLoggingEnabled() {
        return isDebug();
    }

    public static boolean isStaging() {
        return Environment.isStaging();
    }

    /**
     * This build carries no A/B testing SDK of its own.
     */
    public static boolean isApptimizeBuild() {
        return false;
    }
}
