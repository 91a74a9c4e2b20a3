/*
 * Holds one list of per-box live session counts, the answer paired with a bulk count request.
 */
package at.dradatro.server.comm.resources.data.livetracking;

import java.util.List;

public class CountLiveSessionsBulkResponse {

	private List<CountLiveSessionsData> countLiveSessionsBulk;
	
	public CountLiveSessionsBulkResponse(){
		
	}
	
	/**
	 * Keeps the given list by reference through the setter. Passing null leaves the same state as
	 * the no-argument constructor.
	 */
	public CountLiveSessionsBulkResponse(List<CountLiveSessionsData> countLiveSessionsBulk){
		setCountLiveSessionsBulk(countLiveSessionsBulk);
	}

	public List<CountLiveSessionsData> getCountLiveSessionsBulk() {
		return countLiveSessionsBulk;
	}

	public void setCountLiveSessionsBulk(
			List<CountLiveSessionsData> countLiveSessionsBulk) {
		this.countLiveSessionsBulk = countLiveSessionsBulk;
	}
}
