package at.dradatro.server.comm.resources.data.competition;

import at.dradatro.server.comm.resources.data.user.UserDataBasic;

/**
 * Adds details on top of id and statusId; rank and statusId are boxed and may be null.
 */
public class CompetitionDataDetails extends CompetitionDataBasic {
	
	private int sportTypeId;
	private Integer rank;
	private UserDataBasic creator;
	private CompetitionSessionData sessionData;
	private CompetitionType competitionType;
	private long creationDate;
	
	/**
	 * Parameter order differs from field order: statusId comes third here but second in the base
	 * constructor.
	 */
	public CompetitionDataDetails(int id, int sportTypeId, Integer statusId, Integer rank,
			UserDataBasic creator, CompetitionSessionData sessionData, CompetitionType competitionType, long creationDate) {
		super(id, statusId);
		this.sportTypeId = sportTypeId;
		this.rank = rank;
		this.creator = creator;
		this.sessionData = sessionData;
		this.competitionType = competitionType; 
		this.creationDate = creationDate;
	}
	public CompetitionDataDetails() {
		
	}

	public void setSportTypeId(int sportTypeId) {
		this.sportTypeId = sportTypeId;
	}
	public int getSportTypeId() {
		return sportTypeId;
	}
	
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	public Integer getRank() {
		return rank;
	}
	
	public UserDataBasic getCreator() {
		return creator;
	}
	public void setCreator(UserDataBasic creator) {
		this.creator = creator;
	}
	
	public void setSessionData(CompetitionSessionData sessionData) {
		this.sessionData = sessionData;
	}
	public CompetitionSessionData getSessionData() {
		return sessionData;
	}
	
	/**
	 * Pipe-separated id, sportTypeId, statusId, rank; e.g. "7 | 1 | null | 3" when statusId is
	 * unset.
	 */
	public String toString() {
		return id + " | " + sportTypeId + " | " + statusId + " | " + rank;
	}
	
	public void setCompetitionType(CompetitionType competitionType) {
		this.competitionType = competitionType;
	}
	public CompetitionType getCompetitionType() {
		return competitionType;
	}
	
	public void setCreationDate(long creationDate) {
		this.creationDate = creationDate;
	}
	public long getCreationDate() {
		return creationDate;
	}
	
}
