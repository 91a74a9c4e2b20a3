package app.ui;

/**
 * State of the workout session that is being started or running, shared across screens.
 */
public final class WorkoutSessionState {
    public static volatile WorkoutSessionState instance;

    /**
     * The session has been started and not yet shown.
     */
    public boolean isNew;

    public boolean isRunning;

    /**
     * Start of the session in milliseconds, or -1 while not yet known.
     */
    public long startTimestamp = -1L;
}
