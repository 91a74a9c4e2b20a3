package app;

import android.content.Context;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import app.ui.AppStartConfig;

/**
 * Start configuration of this app: the login component is on, and its values (client id and
 * secret, app name, whether the login may be put off) come from the app's
 * {@link ThreeDAppsConfiguration}.
 */
public final class AppStartConfigImpl extends AppStartConfig {

    private static ThreeDAppsConfiguration getConfiguration() {
        return ThreeDAppsConfiguration.getInstance();
    }

    private static Context getContext() {
        return RtApplication.getInstance();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getProviderName() {
        return getConfiguration().getAppname(getContext());
    }

    /**
     * The configuration has no e-mail address; its support contact is the feedback page.
     */
    @Override
    public String getSupportEmail() {
        return getConfiguration().getFeedbackUrl();
    }

    /**
     * True when the user may go on without logging in (SsoUtils sends a logged-out user to the
     * login screen only when this is false).
     */
    @Override
    public boolean isTermsRequired() {
        return getConfiguration().isLaterRegistrationAllowed(getContext());
    }

    @Override
    public String getClientId() {
        return getConfiguration().getLoginClientId();
    }

    @Override
    public String getClientSecret() {
        return getConfiguration().getClientSecret();
    }

    @Override
    public boolean isDocomoLoginEnabled() {
        return getConfiguration().isDocomoSupported(getContext());
    }
}
