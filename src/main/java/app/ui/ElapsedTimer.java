package app.ui;

import com.dradatro.android.sixpack.data.net.AfterTrainingSession;

/**
 * Clock of a running workout: the time counted so far (elapsed) and, while running, the moment
 * the current interval started. completion holds the session record the workout is written to.
 */
public final class ElapsedTimer {
    public boolean running;
    public long startedAt;
    public long elapsed;
    public AfterTrainingSession completion = new AfterTrainingSession();

}
