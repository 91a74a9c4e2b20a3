package at.dradatro.server.comm.resources.data.competition;

import java.util.List;

/**
 * Only competitionId is always present; the other parts are null when built with the id-only
 * constructor.
 */
public class CreateCompetitionResponse {

	private int competitionId;
	private CompetitionDataDetails competitionData;
	private CompetitionAttendance competitionAttendance;
	private List<CompetitionSessionData> segments;
	
	public CreateCompetitionResponse() {}
	public CreateCompetitionResponse(int competitionId) {
		// Delegates so all construction paths share the same field assignment.
		this(competitionId, null, null, null);
	}
	public CreateCompetitionResponse(int competitionId, CompetitionDataDetails competitionData, CompetitionAttendance attendance, List<CompetitionSessionData> list) {
		this.competitionId = competitionId;
		this.competitionData = competitionData;
		// Goes through the setters, so any logic added there also applies during construction.
		setCompetitionAttendance(attendance);
		setSegments(list);
	}
	
	public void setCompetitionId(int competitionId) {
		this.competitionId = competitionId;
	}
	public int getCompetitionId() {
		return competitionId;
	}
	
	public void setCompetitionAttendance(CompetitionAttendance competitionAttendance) {
		this.competitionAttendance = competitionAttendance;
	}
	public CompetitionAttendance getCompetitionAttendance() {
		return competitionAttendance;
	}
	
	public void setSegments(List<CompetitionSessionData> segments) {
		this.segments = segments;
	}
	public List<CompetitionSessionData> getSegments() {
		return segments;
	}
	
	public void setCompetitionData(CompetitionDataDetails competitionData) {
		this.competitionData = competitionData;
	}
	public CompetitionDataDetails getCompetitionData() {
		return competitionData;
	}
}
