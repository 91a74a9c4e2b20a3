/*
 * Bundles a user's basic data with the details of one run session. A list of these makes up the
 * list response.
 */
package at.dradatro.server.comm.resources.data.livetracking;

import at.dradatro.server.comm.resources.data.sportsession.v2.RunSessionDetails;
import at.dradatro.server.comm.resources.data.user.UserDataBasic;

public class LiveSessionData {

    private RunSessionDetails    runSessionData;
    /**
     * Set after runSessionData by the two-argument constructor. Neither field depends on the
     * other.
     */
    private UserDataBasic       userData;

    public LiveSessionData() {

    }

    /**
     * Takes the user first and the run session second, the reverse of the field order, so
     * arguments must be passed in this order.
     */
    public LiveSessionData(final UserDataBasic userData, final RunSessionDetails runSessionData) {
        setUserData(userData);
        setRunSessionData(runSessionData);
    }

    public UserDataBasic getUserData() {
        return this.userData;
    }

    public void setUserData(final UserDataBasic userData) {
        this.userData = userData;
    }

    public RunSessionDetails getRunSessionData() {
        return this.runSessionData;
    }

    /**
     * Stores the reference it is given despite the plural parameter name; it holds a single
     * RunSessionDetails.
     */
    public void setRunSessionData(final RunSessionDetails runSessions) {
        this.runSessionData = runSessions;
    }
}
