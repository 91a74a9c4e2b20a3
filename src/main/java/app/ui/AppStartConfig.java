/*
 * Describes app-level settings for the login start: provider name, support email, whether terms
 * are required, and client id and secret. It also has overridable defaults for background
 * resources and one extra login switch. The instance comes from the Application object, which must
 * implement AppStartConfigProvider.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public abstract class AppStartConfig {
    public final int priority;

    public AppStartConfig() {
        // Every instance built through this constructor has a priority of -1.
        this.priority = -1;
    }

    static public @NonNull AppStartConfig from(Context context) {
        // The cast uses the application context, so any Context from the same app resolves to the
        // same provider. A RuntimeException is thrown when the Application does not implement the
        // interface.
        Application application = (Application) context.getApplicationContext();
        if (application instanceof AppStartConfigProvider) {
            return ((AppStartConfigProvider) application).getAppStartConfig();
        } else {
            throw new RuntimeException("Application does not implement AppStartConfigProvider interface");
        }

    }

    public abstract boolean isEnabled();

    public abstract String getProviderName();

    public abstract String getSupportEmail();

    public abstract boolean isTermsRequired();

    public abstract String getClientId();

    public abstract String getClientSecret();

    public boolean isDocomoLoginEnabled() {
        return false;
    }

    public @ColorRes
    int getBackgroundColor() {
        return R.color.white;
    }

    public @DrawableRes
    int getBackgroundDrawable() {
        // The default drawable is the white color resource, which Android resolves as a
        // ColorDrawable.
        return R.color.white;
    }
}
