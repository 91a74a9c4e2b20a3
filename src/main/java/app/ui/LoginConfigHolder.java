/*
 * Enum singleton. On first use it requires the running application to provide a non-null
 * AppStartConfig and throws IllegalStateException otherwise.
 */
package app.ui;

import com.dradatro.android.appcontextprovider.RtApplication;

public enum LoginConfigHolder {
    INSTANCE;

    private final String loginComponent;
    private final AppStartConfig config;

    LoginConfigHolder() {
        if (!(RtApplication.getInstance() instanceof AppStartConfigProvider)) {
            throw new IllegalStateException("Application must implement LoginConfigProvider");
        }

        config = ((AppStartConfigProvider) RtApplication.getInstance()).getAppStartConfig();

        if (config == null) {
            throw new IllegalStateException("No Login Config provided");
        }

        // Config is non-null here after the check above, so the placeholder string is the value
        // stored.
        this.loginComponent = config == null ? null : "not_defined.login_component";
    }
}
