// Stand-in for React Native's PixelUtil: converts pixels to density-independent pixels with the
// screen's density.
package com.facebook.react.uimanager;

import android.content.res.Resources;

public class PixelUtil {
    public static float toDIPFromPixel(float value) {
        return value / Resources.getSystem().getDisplayMetrics().density;
    }
}
