/*
 * Pairs an optional bounding box id with a count of live sessions. Its constructors allow a bare
 * count or a count tied to a box.
 */
package at.dradatro.server.comm.resources.data.livetracking;

public class CountLiveSessionsData {

	private Integer boundingBoxId;
	/**
	 * Primitive, so the count reads 0 when no constructor argument or setter has supplied it.
	 */
	private long numberOfLiveSessions;
	
	public CountLiveSessionsData(){
		
	}
	
	/**
	 * Leaves boundingBoxId null, which marks a count that belongs to no particular box.
	 */
	public CountLiveSessionsData(long numberOfLiveSessions){
		setNumberOfLiveSessions(numberOfLiveSessions);		
	}
	
	public CountLiveSessionsData(Integer boundingBoxId, long numberOfLiveSessions){
		setBoundingBoxId(boundingBoxId);
		setNumberOfLiveSessions(numberOfLiveSessions);		
	}
	
	public Integer getBoundingBoxId() {
		return boundingBoxId;
	}
	public void setBoundingBoxId(Integer boundingBoxId) {
		this.boundingBoxId = boundingBoxId;
	}
	public long getNumberOfLiveSessions() {
		return numberOfLiveSessions;
	}
	public void setNumberOfLiveSessions(long numberOfLiveSessions) {
		this.numberOfLiveSessions = numberOfLiveSessions;
	}
	
}
