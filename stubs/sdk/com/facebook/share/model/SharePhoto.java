// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto {
    private final Bitmap bitmap;

    public SharePhoto(Builder builder, byte unused) {
        this.bitmap = builder.ˎ;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static final class Builder {
        /** bitmap */
        public Bitmap ˎ;
    }
}
