package app.ui;

import android.content.Context;

import com.dradatro.android.interfaces.FacebookAppInterface;
import com.dradatro.android.webservice.Webservice;

/**
 * The app's Facebook sign-in configuration, handed by the application (a SocialAuthProvider) to
 * FacebookSessions: the Facebook app id from the resources and the app's callbacks for FacebookApp.
 * The app keeps no Facebook tokens of its own: access and refresh token are null.
 */
public final class SocialAuthConfig implements SocialAuthInfo, FacebookAppInterface {

    private final Context context;

    public SocialAuthConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getAppId() {
        return context.getString(R.string.facebook_app_id);
    }

    @Override
    public String getAppIdOverride() {
        return null;
    }

    @Override
    public FacebookAppInterface getFacebookAppInterface() {
        return this;
    }

    @Override
    public FacebookAppInterface getFacebookInterface() {
        return this;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public String getRefreshToken() {
        return null;
    }

    @Override
    public void onLoginSuceeded(String registrationUrl, long facebookUserId) {
        AppLog.tag("SocialAuthConfig").info("Facebook login succeeded for " + facebookUserId);
    }

    @Override
    public <T> T toJson(String json, Class<T> classOfT) {
        return Webservice.fromJson(json, classOfT);
    }

    @Override
    public void reportFacebookAppRequestPermissionExceiption(Exception e) {
        AppLog.tag("SocialAuthConfig").error(e, "Facebook permission request failed");
    }

    @Override
    public void enableAutoSharing() {
    }
}
