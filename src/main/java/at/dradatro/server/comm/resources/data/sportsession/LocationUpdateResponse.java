/*
 * Answers a location update with an update interval, a maximum number of locations and an optional
 * list of cheering entries from the livetracking package.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import at.dradatro.server.comm.resources.data.livetracking.CheeringInfo;

import java.util.List;

public class LocationUpdateResponse {
	private Integer updateInterval;
	private Integer maxNumberOfLocations;
	private List<CheeringInfo> cheerings;

	public LocationUpdateResponse() {
	}

	/**
	 * Sets only the two numeric settings. Cheerings stays null until setCheerings is called, so
	 * readers of getCheerings must allow null as well as an empty list.
	 */
	public LocationUpdateResponse(Integer updateInterval, Integer maxNumberOfLocations) {
		this.updateInterval = updateInterval;
		this.maxNumberOfLocations = maxNumberOfLocations;
	}

	public void setUpdateInterval(Integer updateInterval) {
		this.updateInterval = updateInterval;
	}

	public Integer getUpdateInterval() {
		return updateInterval;
	}

	public void setMaxNumberOfLocations(Integer maxNumberOfLocations) {
		this.maxNumberOfLocations = maxNumberOfLocations;
	}

	public Integer getMaxNumberOfLocations() {
		return maxNumberOfLocations;
	}

	public void setCheerings(List<CheeringInfo> cheerings) {
		this.cheerings = cheerings;
	}

	public List<CheeringInfo> getCheerings() {
		return cheerings;
	}
}
