/*
 * Mutable holder for two live-tracking settings, an update interval and a maximum number of
 * locations, filled either by the two-argument constructor or through setters.
 */
package at.dradatro.server.comm.resources.data.settings;

public class AppLiveTrackingSettings {

	/**
	 * Both fields are boxed Integers, so a value never set stays null rather than 0, and callers
	 * that unbox it must check first.
	 */
	private Integer updateInterval;
	private Integer maxNumberOfLocations;

	public AppLiveTrackingSettings() {
		super();
	}

	public AppLiveTrackingSettings(Integer updateInterval, Integer maxNumberOfLocations) {
		super();
		this.updateInterval = updateInterval;
		this.maxNumberOfLocations = maxNumberOfLocations;
	}

	public Integer getUpdateInterval() {
		return updateInterval;
	}

	public void setUpdateInterval(Integer updateInterval) {
		this.updateInterval = updateInterval;
	}

	public Integer getMaxNumberOfLocations() {
		return maxNumberOfLocations;
	}

	public void setMaxNumberOfLocations(Integer maxNumberOfLocations) {
		this.maxNumberOfLocations = maxNumberOfLocations;
	}
}
