package at.dradatro.server.comm.resources.data.competition;

import at.dradatro.server.comm.resources.data.user.UserDataBasic;

import java.util.List;

/**
 * Holds the attendee list by reference; null when built with the empty constructor.
 */
public class CompetitionAttendeesResponse {

	private List<UserDataBasic> attendees;
	
	public CompetitionAttendeesResponse() {}
	public CompetitionAttendeesResponse(List<UserDataBasic> attendees) {
		this.attendees = attendees;
	}
	
	public void setAttendees(List<UserDataBasic> attendees) {
		this.attendees = attendees;
	}
	public List<UserDataBasic> getAttendees() {
		return attendees;
	}
	
}
