package at.dradatro.server.comm.resources.data.competition;

import at.dradatro.server.comm.resources.data.user.UserDataBasic;

/**
 * origin is a boxed Boolean, so isOrigin can return null and unboxing it in a condition throws.
 */
public class CompetitionAttendance {

	private int id;
	private long runSessionId;
	private UserDataBasic user;
	private int rank;
	private CompetitionSessionData sessionData;
	private long date;
	private Boolean origin;
	
	public CompetitionAttendance() {
		
	}
	
	public CompetitionAttendance(int id, long runSessionId, UserDataBasic user, int rank,
			CompetitionSessionData sessionData, long date, Boolean origin) {
		this.id = id;
		this.runSessionId = runSessionId;
		this.user = user;
		this.rank = rank;
		this.sessionData = sessionData;
		this.date = date;
		this.origin = origin;
	}

	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	
	public long getRunSessionId() {
		return runSessionId;
	}
	public void setRunSessionId(long runSessionId) {
		this.runSessionId = runSessionId;
	}
	public UserDataBasic getUser() {
		return user;
	}
	public void setUser(UserDataBasic user) {
		this.user = user;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public CompetitionSessionData getSessionData() {
		return sessionData;
	}
	public void setSessionData(CompetitionSessionData sessionData) {
		this.sessionData = sessionData;
	}
	
	public void setDate(long date) {
		this.date = date;
	}
	public long getDate() {
		return date;
	}
	
	public void setOrigin(Boolean origin) {
		this.origin = origin;
	}
	/**
	 * Getter named isOrigin but returns Boolean; bean tools that expect "is" only for primitive
	 * boolean may not map it.
	 */
	public Boolean isOrigin() {
		return origin;
	}

}
