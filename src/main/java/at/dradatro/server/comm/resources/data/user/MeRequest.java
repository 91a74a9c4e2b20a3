/*
 * Request bean carrying one optional routesUpdatedAt timestamp, null until it is set.
 */
package at.dradatro.server.comm.resources.data.user;

public class MeRequest {
	private Long routesUpdatedAt;

	public void setRoutesUpdatedAt(Long routesUpdatedAt) {
		this.routesUpdatedAt = routesUpdatedAt;
	}

	public Long getRoutesUpdatedAt() {
		return routesUpdatedAt;
	}
}
