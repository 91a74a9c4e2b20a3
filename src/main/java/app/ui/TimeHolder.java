/*
 * Holds one process-wide mutable timestamp that starts at 0, and an empty nested class.
 */
package app.ui;

public class TimeHolder {
    public static long timestamp = 0L;

    public static class Sentinel {

    }
}
