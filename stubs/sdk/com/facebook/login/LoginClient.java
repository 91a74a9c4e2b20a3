// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
package com.facebook.login;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LoginClient {
    private LoginClient() {
    }

    public static class Request {
        private final Set<String> permissions;

        Request(Collection<String> permissions) {
            this.permissions = permissions == null ? new HashSet<String>() : new HashSet<>(permissions);
        }

        public Set<String> getPermissions() {
            return Collections.unmodifiableSet(permissions);
        }
    }
}
