/*
 * Carries a list of live session entries, each pairing a user with a run session. The list stays
 * null until set.
 */
package at.dradatro.server.comm.resources.data.livetracking;

import java.util.List;

public class LiveSessionListResponse {

	private List<LiveSessionData> liveSessionData;
	
	public LiveSessionListResponse(){
		
	}
	
	/**
	 * Stores the caller's list through the setter, so the response shares that list instance.
	 */
	public LiveSessionListResponse(List<LiveSessionData> liveSessionData){
		setLiveSessionData(liveSessionData);
	}

	public List<LiveSessionData> getLiveSessionData() {
		return liveSessionData;
	}

	public void setLiveSessionData(List<LiveSessionData> liveSessionData) {
		this.liveSessionData = liveSessionData;
	}
}
