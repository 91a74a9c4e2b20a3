/*
 * Counts down a fixed duration in one-second ticks on the handler's thread, and can be paused and
 * resumed without losing the time left. start stores the full duration in pausedMillis and, since
 * autoStart is set, resume turns it into an absolute end time and posts the first message. Each
 * message either finishes when no time is left or calls onTick and schedules the next message.
 * stop saves the remainder in pausedMillis. getRemainingMillis returns that saved value while
 * paused, or derives the remainder from the end time while running.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            synchronized (CountdownTimer.this) {
                long remaining;
                if ((remaining = CountdownTimer.this.getRemainingMillis()) <= 0) {
                    CountdownTimer.this.handler.removeMessages(1);
                    CountdownTimer.this.onFinish();
                } else {
                    long tickStart = SystemClock.elapsedRealtime();
                    CountdownTimer.this.onTick(remaining);
                    // Time spent in onTick is subtracted so ticks stay on the interval grid: an
                    // onTick taking 1300 ms gives -300, which the loop raises to 700.
                    long delay = CountdownTimer.this.countDownInterval - (SystemClock.elapsedRealtime() - tickStart);
                    while (delay < 0) {
                        delay += CountdownTimer.this.countDownInterval;
                    }
                    // The delay never exceeds the time left, so the last message lands at the end
                    // and triggers onFinish.
                    long min = Math.min(remaining, delay);
                    sendMessageDelayed(obtainMessage(1), min);
                }
            }
        }
    };
    private boolean autoStart;
    private long millisInFuture;
    private long millisLeft;
    public long pausedMillis;
    private final long totalMillis;
    final long countDownInterval;

    public abstract void onFinish();
    public abstract void onTick(long millisUntilFinished);
    public CountdownTimer(long duration) {
        super();
        this.millisInFuture = duration;
        this.totalMillis = this.millisInFuture;
        this.countDownInterval = 1000;
        this.autoStart = true;
    }

    public final synchronized CountdownTimer start() {
        // A zero or negative duration finishes at once and leaves pausedMillis unchanged, so
        // resume posts nothing unless a pause was stored.
        if (this.millisInFuture <= 0) {
            this.onFinish();
        } else {
            this.pausedMillis = this.millisInFuture;
        }
        if (this.autoStart) {
            this.resume();
        }
        return this;
    }

    public final void resume() {
        if (this.pausedMillis > 0) {
            this.millisInFuture = this.pausedMillis;
            // millisLeft holds the absolute elapsed-realtime end point, not a duration.
            this.millisLeft = SystemClock.elapsedRealtime() + this.millisInFuture;
            this.handler.sendMessage(this.handler.obtainMessage(1));
            // Clearing pausedMillis makes getRemainingMillis switch from the stored value to the
            // live end time.
            this.pausedMillis = 0;
        }
    }

    public final boolean isPaused() {
        return this.pausedMillis > 0;
    }

    /**
     * Stops the ticking and keeps the time left, so resume continues from there.
     */
    public final synchronized void stop() {
        // When already paused this keeps the stored remainder. A remainder of 0 leaves the timer
        // unpaused, so a later resume does nothing.
        this.pausedMillis = getRemainingMillis();
        this.handler.removeMessages(1);
    }

    public final long getRemainingMillis() {
        long remaining;
        if (this.pausedMillis > 0) {
            remaining = this.pausedMillis;
        } else {
            // The remainder is clamped at 0 so that a late message still counts as finished.
            remaining = this.millisLeft - SystemClock.elapsedRealtime();
            if (remaining < 0) {
                remaining = 0;
            }
        }
        return remaining;
    }
}
