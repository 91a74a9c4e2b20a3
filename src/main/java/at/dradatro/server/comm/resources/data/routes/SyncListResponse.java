/*
 * Holds a sync result: a now timestamp, the route directories and the routes. getBookmarkedRoutes,
 * getOwnRoutes and getUsedRoutes each look up one directory by a fixed name through
 * getListWithName.
 */
package at.dradatro.server.comm.resources.data.routes;

import java.util.Collection;
import java.util.Iterator;

public class SyncListResponse {

	private Long now;
	private Collection<RouteDirectorySyncList> routeDirectories;
	private Collection<RouteInfo> routes;

	public Collection<RouteDirectorySyncList> getRouteDirectories() {
		return routeDirectories;
	}

	public void setRouteDirectories(Collection<RouteDirectorySyncList> data) {
		this.routeDirectories = data;
	}

	public Collection<RouteInfo> getRoutes() {
		return routes;
	}

	public void setRoutes(Collection<RouteInfo> routes) {
		this.routes = routes;
	}

	/**
	 * Prints "null" for both a null and an empty collection, so the two cases look the same in the
	 * output.
	 */
	public String toString() {
		return new StringBuilder().append("routes: ")
				.append(routes == null || routes.isEmpty() ? "null" : routes)
				.append(", directories: ")
				.append(routeDirectories == null || routeDirectories.isEmpty() ? "null" : routeDirectories)
				.toString();
	}

	public RouteDirectorySyncList getBookmarkedRoutes() {
		return getListWithName("bookmarked");
	}

	public RouteDirectorySyncList getOwnRoutes() {
		return getListWithName("owned");
	}

	public RouteDirectorySyncList getUsedRoutes() {
		return getListWithName("used");
	}

	/**
	 * Scans the directories in iteration order and returns the first whose name equals listName
	 * exactly, case included. It returns null when the collection is null or empty or no name
	 * matches; for example, asking for "owned" when only "bookmarked" is present gives null.
	 */
	private RouteDirectorySyncList getListWithName(String listName) {

		RouteDirectorySyncList listWithName = null;

		if (routeDirectories == null || routeDirectories.isEmpty()) {
			return null;
		}

		Iterator<RouteDirectorySyncList> listsIterator = routeDirectories.iterator();

		while (listsIterator.hasNext()) {
			RouteDirectorySyncList list = listsIterator.next();
			String name = list.getName();

			if (name.equals(listName)) {
				listWithName = list;
				break;
			}
		}

		return listWithName;
	}

	public void setNow(Long now) {
		this.now = now;
	}

	public Long getNow() {
		return now;
	}

}
