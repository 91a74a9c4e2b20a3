/*
 * Holds a list of live session counts under the name liveSessionsBulk. The list is stored by
 * reference and stays null until set.
 */
package at.dradatro.server.comm.resources.data.livetracking;

import java.util.List;

public class CountLiveSessionsResponse {

	/**
	 * Fully qualified, yet the same java.util.List type as the import, so the accessors match it
	 * exactly.
	 */
	private java.util.List<CountLiveSessionsData> liveSessionsBulk;
	
	public CountLiveSessionsResponse(){
		
	}
	
	public CountLiveSessionsResponse(List<CountLiveSessionsData> liveSessionsBulk){
		setLiveSessionsBulk(liveSessionsBulk);
	}

	public List<CountLiveSessionsData> getLiveSessionsBulk() {
		return liveSessionsBulk;
	}

	public void setLiveSessionsBulk(List<CountLiveSessionsData> liveSessionsBulk) {
		this.liveSessionsBulk = liveSessionsBulk;
	}
}
