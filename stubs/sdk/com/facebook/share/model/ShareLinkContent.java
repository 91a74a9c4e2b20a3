// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
package com.facebook.share.model;

public final class ShareLinkContent extends ShareContent {
    public ShareLinkContent(Builder builder, byte unused) {
        super(builder);
    }

    public static final class Builder extends ShareContent.Builder {
    }
}
