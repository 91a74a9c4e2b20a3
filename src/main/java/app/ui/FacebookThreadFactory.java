/*
 * Creates threads named with a running count plus the creation date and time, each at the priority
 * of the thread that constructed the factory.
 */
package app.ui;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class FacebookThreadFactory implements ThreadFactory {
    protected final AtomicLong threadCounter;
    private int priority;

    public FacebookThreadFactory() {
        threadCounter = new AtomicLong();
        priority = Thread.currentThread().getPriority();
    }

    @Override
    public final Thread newThread(Runnable r) {
        // %tF and %<tT print the same timestamp as a date and a time, and a stack size of 0 leaves
        // the size to the platform.
        Thread t = new Thread(null, r,
                String.format(Locale.ENGLISH, "com.facebook.ads thread-%d %tF %<tT",
                        threadCounter.incrementAndGet(), System.currentTimeMillis()), 0);
        t.setPriority(priority);
        return t;
    }
}
