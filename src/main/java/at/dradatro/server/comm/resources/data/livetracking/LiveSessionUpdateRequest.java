package at.dradatro.server.comm.resources.data.livetracking;

/**
 * This class represents a request for update a current runsession.
 *
 *
 */
public class LiveSessionUpdateRequest {

    /** The runSessionId. */
    private long runSessionId;

    /** The startTime. */
    private long startTime;

    /**
     *
     * Returns the runSessionId.
     *
     * @return the runSessionId
     */
    public long getRunSessionId() {
        // Primitive long, so an unset id reads as 0.
        return this.runSessionId;
    }

    /**
     *
     * Sets the runSessionId.
     *
     * @param runSessionId
     *            the runSessionId to set
     */
    public void setRunSessionId(final long runSessionId) {
        this.runSessionId = runSessionId;
    }

    /**
     *
     * Returns the startTime.
     *
     * @return the startTime
     */
    public long getStartTime() {
        // Also a primitive long defaulting to 0 when never set; no unit or range is enforced here.
        return this.startTime;
    }

    /**
     *
     * Sets the startTime.
     *
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }
}
