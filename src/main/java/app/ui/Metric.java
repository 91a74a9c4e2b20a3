/*
 * Abstract metric with minimum and maximum bounds, an enabled flag and a fixed default of -1.0;
 * subclasses provide execute.
 */
package app.ui;

public abstract class Metric {
    public final double minValue;
    public final double defaultValue = -1.0;
    public final double maxValue;
    public final boolean enabled;

    public Metric(double min, double max, boolean enabled2) {
        this.minValue = min;
        this.maxValue = max;
        this.enabled = enabled2;
    }

    public abstract void execute();
}
