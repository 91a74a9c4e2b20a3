package at.dradatro.server.comm.resources.data.livetracking;

/**
 * Position used by live-session requests (area corners, the user's own position).
 */
public class LiveSessionGpsCoordinate {

	private Float latitude;
	private Float longitude;

	public Float getLatitude() {
		return latitude;
	}

	public Float getLongitude() {
		return longitude;
	}
}
