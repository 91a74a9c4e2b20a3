// Stand-in for Google Mobile Ads' NativeAd (play-services-ads): the base of native ads and their
// image assets. No ad is ever loaded here.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
