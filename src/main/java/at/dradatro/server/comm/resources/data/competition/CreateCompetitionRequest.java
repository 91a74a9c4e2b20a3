package at.dradatro.server.comm.resources.data.competition;

/**
 * Boolean flags are boxed so an absent value can be told apart from false; use the default-taking
 * getters to resolve null.
 */
public class CreateCompetitionRequest {

	private long runSessionId;
	private int competitionTypeId;
	private Boolean conditionalCreation;
	private Boolean includeCompetitionInfos;
	
	public CreateCompetitionRequest() {}
	public CreateCompetitionRequest(long runSessionId, int competitionTypeId, Boolean conditionalCreation, Boolean includeCompetitionInfos) {
		this.runSessionId = runSessionId;
		this.competitionTypeId = competitionTypeId;
		this.conditionalCreation = conditionalCreation;
		this.includeCompetitionInfos = includeCompetitionInfos;
	}
	
	public void setRunSessionId(long runSessionId) {
		this.runSessionId = runSessionId;
	}
	public long getRunSessionId() {
		return runSessionId;
	}
	
	public void setCompetitionTypeId(int competitionTypeId) {
		this.competitionTypeId = competitionTypeId;
	}
	public int getCompetitionTypeId() {
		return competitionTypeId;
	}
	
	public void setIncludeCompetitionInfos(Boolean includeCompetitionInfos) {
		this.includeCompetitionInfos = includeCompetitionInfos;
	}
	public Boolean getIncludeCompetitionInfos() {
		return includeCompetitionInfos;
	}
	/**
	 * Returns defaultValue only when the field is null; an explicit false is kept, e.g. null with
	 * default true gives true.
	 */
	public Boolean getIncludeCompetitionInfos(Boolean defaultValue) {
		if (includeCompetitionInfos == null) {
			return defaultValue;
		}
		return includeCompetitionInfos;
	}
	
	public void setConditionalCreation(Boolean conditionalCreation) {
		this.conditionalCreation = conditionalCreation;
	}
	public Boolean getConditionalCreation() {
		return conditionalCreation;
	}
	/**
	 * Same null-to-default rule as for includeCompetitionInfos; the result is still null if
	 * defaultValue is null.
	 */
	public Boolean getConditionalCreation(Boolean defaultValue) {
		if (conditionalCreation == null) {
			return defaultValue;
		}
		return conditionalCreation;
	}
}
