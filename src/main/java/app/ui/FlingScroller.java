/*
 * Computes the targets for a timed vertical scroll or a fling. A static block fills a 101-entry
 * spline table. startScroll records a fixed-distance scroll. fling turns a velocity into a
 * duration and a final position, clamped to the allowed range, using a logarithmic deceleration
 * model, and can add the speed left over from a running fling. The results are stored in
 * package-visible fields for other code to read.
 */
package app.ui;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class FlingScroller {
    private static float DECEL_EXPONENT;
    static final float[] SPLINE_POSITIONS = new float[101];
    private static float SPLINE_SCALE;
    private static float SPLINE_NORMALIZER;
    private static float INFLEXION_VELOCITY = 800.0F;
    private static float TENSION_START = 0.4F;
    private static float TENSION_END = 1.0F - TENSION_START;

    static {
        // y_min is not reset for each i, so each bisection starts at the previous point's lower
        // bound. This stays valid because the target x rises with i.
        float y_min = 0.0F;

        // Spline positions are found by bisection on the curve parameter
        for(int i = 0; i <= 100; i++) {
            float x = (float)i / 100.0F;
            float y_max = 1.0F;

            float coef;
            do {
                // Midpoint of the current interval. coef is 3t(1-t), a factor shared by the cubic
                // curve's terms.
                float start = y_min + (y_max - y_min) / 2.0F;
                coef = 3.0F * start * (1.0F - start);
                // tart is the curve's x at parameter start, with control values TENSION_START and
                // TENSION_END. Bisection narrows the interval until tart is within 1e-5 of x.
                float tart = coef * ((1.0F - start) * TENSION_START + start * TENSION_END) + start * start * start;
                if (Math.abs(tart - x) < 1.0E-5D) {
                    // The stored y is 3t(1-t) + t^3, the curve's y when both inner control values
                    // are 1.
                    SPLINE_POSITIONS[i] = coef + start * start * start;
                    break;
                }

                if (tart > x) {
                    y_max = start;
                } else {
                    y_min = start;
                }
            } while(true);
        }

        // Bisection stops only within tolerance, so the last entry is pinned to exactly 1.
        SPLINE_POSITIONS[100] = 1.0F;
        SPLINE_SCALE = 8.0F;
        SPLINE_NORMALIZER = 1.0F;
        // SPLINE_NORMALIZER must be 1 before this call so the raw value comes back. Its reciprocal
        // then scales later calls.
        SPLINE_NORMALIZER = 1.0F / splinePosition(1.0F);
        // ln(0.75)/ln(0.9) is about 2.73, so fling divides its logarithms by about 1.73.
        DECEL_EXPONENT = (float)(Math.log(0.75D) / Math.log(0.9D));
    }


    int mode;
    int startX;
    int startY;
    int finalX;
    int finalY;
    int minX;
    int maxX;
    int minY;
    int maxY;
    int overshootDistance;
    long startTime;
    int duration;
    float progress;
    private float deceleration;
    float startPosition;
    private float currentVelocity;
    float invDuration;
    boolean finished;
    int currY;
    private final float physicalCoefficient;
    private boolean flywheelEnabled;
    Interpolator interpolator;

    /**
     * The byte parameter only separates this constructor from the two-argument one.
     */
    public FlingScroller(Context context, Interpolator interpolator, byte ignored) {
        this.finished = true;
        this.interpolator = interpolator;
        float density = context.getResources().getDisplayMetrics().density;
        // density times 160 gives pixels per inch on this screen.
        this.physicalCoefficient = density * 160.0F;
        // Deceleration is scaled by screen density and the system scroll friction. Only the
        // flywheel step in fling uses it.
        this.deceleration = this.physicalCoefficient * 386.0878F * ViewConfiguration.getScrollFriction();
        // No code here turns the flywheel off.
        this.flywheelEnabled = true;
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, (byte)0);
    }

    /**
     * Sets mode 0 and a target of dy pixels from 0. For dy=300 and durationMillis=250, invDuration
     * is 0.004. A duration of 0 makes invDuration float Infinity, not an exception.
     */
    public final void startScroll(int dy, int durationMillis) {
        this.mode = 0;
        this.finished = false;
        this.duration = durationMillis;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = 0;
        this.startY = 0;
        this.finalX = 0;
        this.finalY = 0 + dy;
        this.progress = 0.0F;
        this.startPosition = (float)dy;
        this.invDuration = 1.0F / (float)this.duration;
    }

    public final void fling(int startY, int velocityX, int velocityY) {
        // Carry over the remaining velocity of a running fling in the same direction
        if (this.flywheelEnabled && !this.finished) {
            // Subtracts deceleration times elapsed milliseconds / 2000 from the previous speed.
            // The previous path's unit vector then splits the result into x and y parts.
            float previousVelocity = this.currentVelocity;
            int elapsed = (int)(AnimationUtils.currentAnimationTimeMillis() - this.startTime);
            float remainingVelocity = previousVelocity - this.deceleration * (float)elapsed / 2000.0F;
            float dx = (float)(this.finalX - this.startX);
            float dy = (float)(this.finalY - this.startY);
            float distance = (float)Math.sqrt((double)(dx * dx + dy * dy));
            float oldVelocityX = dx / distance * remainingVelocity;
            float oldVelocityY = remainingVelocity * (dy / distance);
            // Velocities are combined only when the old x part has zero sign and the new and old y
            // parts share a sign. The x velocity is then replaced by the old x part.
            if (Math.signum(0.0F) == Math.signum(oldVelocityX) && Math.signum((float)velocityY) == Math.signum(oldVelocityY)) {
                velocityX = (int)(0.0F + oldVelocityX);
                velocityY = (int)((float)velocityY + oldVelocityY);
            }
        }

        this.mode = 1;
        this.finished = false;
        this.currentVelocity = (float)Math.sqrt((double)(velocityX * velocityX + velocityY * velocityY));
        // duration = exp(ln(0.4·v/800)/(DECEL_EXPONENT-1))·1000 ms. For a speed of 4000, the ratio
        // is 2, ln 2 / 1.73 ≈ 0.40, and the duration is about 1492 ms. A speed of 0 gives ln 0 =
        // -Infinity, so the duration is 0.
        float velocityRatio = TENSION_START * this.currentVelocity / INFLEXION_VELOCITY;
        double logRatio = Math.log((double)velocityRatio);
        this.duration = (int)(Math.exp(logRatio / (DECEL_EXPONENT - 1.0D)) * 1000.0D);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = 0;
        this.startY = startY;
        // A zero speed would divide by zero, so the direction falls back to 1. The distance is 0
        // in that case anyway.
        float directionX = this.currentVelocity == 0.0F ? 1.0F : (float)velocityX / this.currentVelocity;
        float directionY = this.currentVelocity == 0.0F ? 1.0F : (float)velocityY / this.currentVelocity;
        // For a speed of 4000: 800·exp(2.73/1.73·ln 2) ≈ 800·2.985, which gives a totalDistance of
        // about 2388 px.
        int totalDistance = (int)((double)INFLEXION_VELOCITY * Math.exp(DECEL_EXPONENT / (DECEL_EXPONENT - 1.0D) * logRatio));
        // The x range is pinned to 0..0, so finalX always ends at 0. Only y is free, from 0 up to
        // Integer.MAX_VALUE.
        this.minX = 0;
        this.maxX = 0;
        this.minY = 0;
        this.maxY = Integer.MAX_VALUE;
        this.finalX = Math.round((float)totalDistance * directionX) + 0;
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.finalY = Math.round((float)totalDistance * directionY) + startY;
        this.finalY = Math.min(this.finalY, this.maxY);
        // A fling from startY=100 with velocityY=-4000 gets -2388+100 = -2288, which is clamped to
        // 0.
        this.finalY = Math.max(this.finalY, this.minY);
    }

    // Viscous fluid curve, scaled so that splinePosition(1) == 1
    static float splinePosition(float pos) {
        float p;
        // pos is multiplied by 8 first. At pos 1 the first branch gives 1-(1-e^-1) = e^-1, which
        // equals the second branch's constant, so the curve is continuous where the branches meet.
        if ((double)(pos *= SPLINE_SCALE) < 1.0F) {
            p = pos - (1.0F - (float)Math.exp((double)(-pos)));
        } else {
            p = 0.36787945F + 0.63212055F * (1.0F - (float)Math.exp((double)(1.0F - pos)));
        }

        return SPLINE_NORMALIZER * p;
    }
}
