/*
 * Holds three Long priority values, 1 to 3, in a nested TimeHolder.Sentinel subclass.
 */
package app.ui;

public final class PlanConstants extends TimeHolder {
    public static final class PlanPriority extends TimeHolder.Sentinel {
        public static final Long VALUE_ONE = 1L;
        public static final Long VALUE_TWO = 2L;
        public static final Long VALUE_THREE = 3L;
    }
}
