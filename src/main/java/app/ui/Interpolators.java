package app.ui;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

/**
 * The motion curves of the app's animations.
 */
public final class Interpolators {

    private Interpolators() {
    }

    /** The standard curve: quick start, gentle end. */
    public static Interpolator standard() {
        return new FastOutSlowInInterpolator();
    }

    public static Interpolator defaultInterpolator() {
        return standard();
    }
}
