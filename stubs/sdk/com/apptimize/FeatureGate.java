// Stand-in for an Apptimize SDK internal: whether the SDK's features are on (they are not).
package com.apptimize;

public final class FeatureGate {
    public static boolean isEnabled() {
        return false;
    }
}
