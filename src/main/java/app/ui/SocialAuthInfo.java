/*
 * FacebookConfig that also exposes an access token, a refresh token and a FacebookAppInterface.
 */
package app.ui;

import com.dradatro.android.common.facebook.FacebookConfig;
import com.dradatro.android.interfaces.FacebookAppInterface;

public interface SocialAuthInfo extends FacebookConfig {

    String getAccessToken();

    String getRefreshToken();

    FacebookAppInterface getFacebookInterface();

}
