// Stand-in for the Flurry ads SDK's FlurryAdNativeListener. The stand-in ad never calls it.
package com.flurry.android.ads;

public interface FlurryAdNativeListener {
}
