/*
 * Serializable token and secret pair. Its fields are package-private, so code in this package
 * fills them, and everything else can only read them through the getters.
 */
package com.dradatro.android.common.ui.activities;

import java.io.Serializable;

public final class OAuthCredentials
    implements Serializable
{

    String token;
    String tokenSecret;

    public final String getToken()
    {
        return token;
    }

    public final String getTokenSecret()
    {
        return tokenSecret;
    }
}
