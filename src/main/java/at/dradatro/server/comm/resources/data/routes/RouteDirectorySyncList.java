package at.dradatro.server.comm.resources.data.routes;

/**
 * One named route list of a sync reply (bookmarked, own, used).
 */
public class RouteDirectorySyncList {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
