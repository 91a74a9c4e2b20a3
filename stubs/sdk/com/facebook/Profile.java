// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
package com.facebook;

public final class Profile {
    private static Profile current;

    private Profile() {
    }

    /** setCurrentProfile */
    public static void ॱ(Profile profile) {
        current = profile;
    }

    public static Profile getCurrentProfile() {
        return current;
    }
}
