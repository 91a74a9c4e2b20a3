package at.dradatro.server.comm.resources.data.sportsession.v2;

import java.util.List;

/**
 * Answer of a session sync: the server time of this sync and the sessions changed
 * since the last one.
 */
public class SyncSessionResponse {
	private Long now;
	private List<RunSessionDetails> sessions;

	public SyncSessionResponse() {}

	public Long getNow() {
		return now;
	}

	public void setNow(Long now) {
		this.now = now;
	}

	public List<RunSessionDetails> getSessions() {
		return sessions;
	}

	public void setSessions(List<RunSessionDetails> sessions) {
		this.sessions = sessions;
	}
}
