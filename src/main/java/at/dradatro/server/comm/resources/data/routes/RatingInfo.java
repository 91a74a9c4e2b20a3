package at.dradatro.server.comm.resources.data.routes;

import android.os.Parcel;

/**
 * Rating of a route; travels inside RouteInfo's parcel, so reading and writing must stay in step.
 */
public class RatingInfo {

	public RatingInfo() {

	}

	public RatingInfo(Parcel in) {

	}

	public void writeToParcel(Parcel out, int flags) {

	}
}
