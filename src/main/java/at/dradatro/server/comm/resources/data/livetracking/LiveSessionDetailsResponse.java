/*
 * Wraps the details of one run session for a single live session. Its only constructor needs those
 * details, and there is no no-argument constructor.
 */
package at.dradatro.server.comm.resources.data.livetracking;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetails;

public class LiveSessionDetailsResponse {

    /**
     * Named runSessions, while the accessors are named for runSessionData, so code addressing the
     * field by name must use this spelling.
     */
    private RunSessionDetails runSessions;

    public LiveSessionDetailsResponse(final RunSessionDetails runSessionData) {
        setRunSessionData(runSessionData);
    }

    public RunSessionDetails getRunSessionData() {
        return this.runSessions;
    }

    public void setRunSessionData(final RunSessionDetails runSessions) {
        this.runSessions = runSessions;
    }
}
