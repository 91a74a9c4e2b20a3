// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
// No token is ever made here, so the current one stays null unless the code sets one.
package com.facebook;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken current;

    /** token */
    public final String ˋ;
    /** expires */
    public final Date ˊ;
    /** permissions */
    public final Set<String> ˏ;
    /** userId */
    public final String ʽ;

    public AccessToken(String token, String userId, Set<String> permissions, Date expires) {
        this.ˋ = token;
        this.ʽ = userId;
        this.ˏ = Collections.unmodifiableSet(permissions == null ? new HashSet<String>() : new HashSet<>(permissions));
        this.ˊ = expires;
    }

    /** getCurrentAccessToken */
    public static AccessToken ˎ() {
        return current;
    }

    /** setCurrentAccessToken */
    public static void ˎ(AccessToken accessToken) {
        current = accessToken;
    }
}
