/*
 * Hands out ids from 1 to 16777215 across threads. It returns the current value and advances the
 * counter with compareAndSet, retrying if another thread changed it first.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {
    private static final AtomicInteger counter = new AtomicInteger(1);

    public static int nextId() {
        int prev;
        int next;
        do {
            prev = counter.get();
            next = prev + 1;
            // After 16777215, the counter resets to 1 while 16777215 itself is still returned.
            if (next > 16777215) {
                next = 1;
            }
        } while(!counter.compareAndSet(prev, next));
        return prev;
    }
}
