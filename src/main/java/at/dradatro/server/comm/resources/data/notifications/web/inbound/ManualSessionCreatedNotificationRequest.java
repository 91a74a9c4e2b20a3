/*
 * Carries a single int run session id for an inbound request; if it is never set it reads as 0,
 * not null.
 */
package at.dradatro.server.comm.resources.data.notifications.web.inbound;

public class ManualSessionCreatedNotificationRequest {

	private int runSessionId;

	public void setRunSessionId(int runSessionId) {
		this.runSessionId = runSessionId;
	}

	public int getRunSessionId() {
		return runSessionId;
	}
}
