/*
 * Describes a map area by two corner coordinates, top-left and bottom-right, used to request live
 * sessions inside it. The coordinates are kept exactly as given, and nothing checks that the
 * corners are ordered.
 */
package at.dradatro.server.comm.resources.data.livetracking;

public class LiveSessionRequest {

    /**
     * Nothing ties this corner to bottomRight; either may be null, or placed beyond the other,
     * after construction.
     */
    private LiveSessionGpsCoordinate topLeft;
    private LiveSessionGpsCoordinate bottomRight;

    public LiveSessionRequest(){

    }

    public LiveSessionRequest(LiveSessionGpsCoordinate topLeft, LiveSessionGpsCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public LiveSessionGpsCoordinate getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(LiveSessionGpsCoordinate topLeft) {
        this.topLeft = topLeft;
    }

    public LiveSessionGpsCoordinate getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(LiveSessionGpsCoordinate bottomRight) {
        this.bottomRight = bottomRight;
    }

    @Override
    public String toString() {
        // Dereferences both corners, so it throws NullPointerException if either is unset. Each
        // corner prints as latitude, a slash, then longitude, with "and" between the two.
        return "LiveSessionRequest between GpsCoordinates " + topLeft.getLatitude() + '/' + topLeft.getLongitude()
                + " and " + bottomRight.getLatitude() + '/' + bottomRight.getLongitude();
    }
}
