/*
 * Shared constants: a three-value float array and the four-member ActivityType enum.
 */
package app.ui;

public interface FitnessAppInfo {
    float[] metValues = new float[]{1.596f, 2.478f, 3.36f};

    public enum ActivityType {
        Running,
        Biking,
        Nutrition,
        SleepTracker
    }
}
