/*
 * Carries the user's position for a query of nearby live sessions. The position can be given in
 * the constructor or set later, and may be null.
 */
package at.dradatro.server.comm.resources.data.livetracking;

public class LiveSessionsNearByRequest {

	private LiveSessionGpsCoordinate userPosition;	 
	
	public LiveSessionsNearByRequest(){
		
	}
	
	public LiveSessionsNearByRequest(LiveSessionGpsCoordinate position){
		this.userPosition = position;
	}

	public LiveSessionGpsCoordinate getUserPosition() {
		return userPosition;
	}

	public void setUserPosition(LiveSessionGpsCoordinate position) {
		this.userPosition = position;
	}
	
	@Override
	public String toString() {
		// Reads the position's latitude and longitude directly, so calling this with no position
		// set throws NullPointerException.
		return "LiveSessionsNearByRequest " + userPosition.getLatitude() + '/' + userPosition.getLongitude();
	}

	
}
