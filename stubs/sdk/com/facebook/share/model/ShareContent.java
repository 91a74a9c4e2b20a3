// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
    private final Uri contentUrl;

    protected ShareContent(Builder builder) {
        this.contentUrl = builder.ˊ;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public abstract static class Builder {
        /** contentUrl */
        public Uri ˊ;
    }
}
