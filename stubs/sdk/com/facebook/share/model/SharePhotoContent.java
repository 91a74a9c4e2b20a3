// Stand-in for the Facebook Android SDK (facebook-core/login/share 4.x). The code calls the SDK by
// obfuscated member names, so this mirrors those names; the served AARs use the plain ones.
// It signs nobody in and does no remote work.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    public SharePhotoContent(Builder builder, byte unused) {
        super(builder);
        this.photos = Collections.unmodifiableList(new ArrayList<>(builder.photos));
    }

    public List<SharePhoto> getPhotos() {
        return photos;
    }

    public static final class Builder extends ShareContent.Builder {
        private final List<SharePhoto> photos = new ArrayList<>();

        /** addPhoto */
        public Builder ˎ(SharePhoto photo) {
            if (photo != null) {
                photos.add(photo);
            }
            return this;
        }
    }
}
