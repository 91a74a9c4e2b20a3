/*
 * Carries a single RatingInfo value, which stays null until setRating is called.
 */
package at.dradatro.server.comm.resources.data.routes;

public class RouteRateResponse {

	private RatingInfo rating;

	public RatingInfo getRating() {
		return rating;
	}

	public void setRating(RatingInfo rating) {
		this.rating = rating;
	}
}
