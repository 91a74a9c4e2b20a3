// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk). The code names its
// internals by obfuscated names, so this mirrors those names with only what is named. It loads and
// shows no ad and does no remote work.
// A native ad (NativeAd in the plain API), with its image and rating types.
package com.facebook.ads;

public class u37a {
    /** an ad image (NativeAd.Image) */
    public static class u2ca {
        private final String url;
        private final int width;
        private final int height;

        public u2ca(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** an ad rating (NativeAd.Rating) */
    public static class If {
        private final double value;
        private final double scale;

        public If(double value, double scale) {
            this.value = value;
            this.scale = scale;
        }

        public double getValue() {
            return value;
        }

        public double getScale() {
            return scale;
        }
    }
}
