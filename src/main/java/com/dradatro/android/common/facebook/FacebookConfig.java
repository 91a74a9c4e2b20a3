package com.dradatro.android.common.facebook;

import com.dradatro.android.interfaces.FacebookAppInterface;

/**
 * What FacebookApp needs from the app: the Facebook app id (with an optional override used for
 * event logging) and the app's callbacks for login, sharing and JSON parsing.
 */
public interface FacebookConfig {

    String getAppId();

    /**
     * @return an app id used for event logging instead of getAppId, or null/empty for none
     */
    String getAppIdOverride();

    FacebookAppInterface getFacebookAppInterface();
}
