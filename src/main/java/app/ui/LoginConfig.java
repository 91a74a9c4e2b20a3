/*
 * Login configuration for app start: it is always enabled, and the terms requirement comes from
 * the stored showRemindMeLater flag. The provider name and support email come from
 * ThreeDAppsConfiguration, alongside a fixed background drawable and color.
 */
package app.ui;

import com.dradatro.android.appcontextprovider.RtApplication;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

public class LoginConfig extends AppStartConfig {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isTermsRequired() {
        // Creates the shared session prefs on first use so the get below never dereferences null.
        if (AppPreferences.sessionPrefs == null) {
            AppPreferences.sessionPrefs = new SessionPrefs();
        }
        return AppPreferences.sessionPrefs.showRemindMeLater.get().booleanValue();
    }

    @Override
    public final String getProviderName() {
        return ThreeDAppsConfiguration.getInstance().getAppname(RtApplication.getInstance());
    }

    @Override
    public final String getSupportEmail() {
        // The configuration has no e-mail address; its support contact is the feedback page.
        return ((ThreeDAppsConfiguration) ThreeDAppsConfiguration.getInstance()).getFeedbackUrl();
    }

    @Override
    public final String getClientId() {
        return ThreeDAppsConfiguration.getInstance().getLoginClientId();
    }

    @Override
    public final String getClientSecret() {
        return ThreeDAppsConfiguration.getInstance().getClientSecret();
    }

    @Override
    public final int getBackgroundDrawable() {
        return com.dradatro.android.butttrainer.lite.R.drawable.login_background;
    }

    @Override
    public final int getBackgroundColor() {
        return com.dradatro.android.voicefeedback.R.color.white;
    }
}
