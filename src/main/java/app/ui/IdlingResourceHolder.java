package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the CRM requests still in flight while request tracking is enabled, so a test harness can
 * wait until the app is idle; each finished request decrements the counter.
 */
public final class IdlingResourceHolder {
    public static volatile boolean enabled;
    public static final IdlingResourceHolder instance = new IdlingResourceHolder();

    public final Counter counter = new Counter();

    private IdlingResourceHolder() {
    }

    public static final class Counter {
        private final AtomicInteger pending = new AtomicInteger();

        public int decrement() {
            return pending.decrementAndGet();
        }
    }
}
