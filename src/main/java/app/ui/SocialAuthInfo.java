package app.ui;

import com.dradatro.android.interfaces.FacebookAppInterface;

public interface SocialAuthInfo {

    String getAccessToken();

    String getRefreshToken();

    FacebookAppInterface getFacebookInterface();

}
