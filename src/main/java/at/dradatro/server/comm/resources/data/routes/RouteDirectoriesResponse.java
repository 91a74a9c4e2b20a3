/*
 * Carries a list of RouteDirectory objects; the setter and getter pass the same list reference
 * through.
 */
package at.dradatro.server.comm.resources.data.routes;

import java.util.List;

public class RouteDirectoriesResponse {

	private List<RouteDirectory> routes;

	public void setRoutes(List<RouteDirectory> routes) {
		this.routes = routes;
	}	

	public List<RouteDirectory> getRoutes() {
		return routes;
	}

}
