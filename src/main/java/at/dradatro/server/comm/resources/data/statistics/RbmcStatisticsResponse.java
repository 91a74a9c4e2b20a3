/*
 * Response bean with four ranking lists of RbmcStatisticsData: distance, top speed, altitude and
 * number of activities. It can be filled through the setters after the no-argument constructor, or
 * all at once from a keyed map.
 */
package at.dradatro.server.comm.resources.data.statistics;

import java.util.Hashtable;
import java.util.List;

public class RbmcStatisticsResponse {

	private List<RbmcStatisticsData> distanceRanking;
	private List<RbmcStatisticsData> topSpeedRanking;
	private List<RbmcStatisticsData> altitudeRanking;
	private List<RbmcStatisticsData> numActivitiesRanking;

	public RbmcStatisticsResponse() {

	}

	/**
	 * Reads four fixed keys. A missing key leaves its field null, and any other keys in the map
	 * are ignored. A null map throws NullPointerException on the first get. The lists are stored
	 * by reference, not copied.
	 */
	public RbmcStatisticsResponse(Hashtable<String, List<RbmcStatisticsData>> rankings) {
		// For example, a map holding only "distance" and "altitude" yields null topSpeedRanking
		// and numActivitiesRanking.
		this.distanceRanking = rankings.get("distance");
		this.topSpeedRanking = rankings.get("topSpeed");
		this.altitudeRanking = rankings.get("altitude");
		this.numActivitiesRanking = rankings.get("numActivities");
	}

	public void setDistanceRanking(List<RbmcStatisticsData> distanceRanking) {
		this.distanceRanking = distanceRanking;
	}

	public List<RbmcStatisticsData> getDistanceRanking() {
		return distanceRanking;
	}

	public List<RbmcStatisticsData> getTopSpeedRanking() {
		return topSpeedRanking;
	}

	public void setTopSpeedRanking(List<RbmcStatisticsData> topSpeedRanking) {
		this.topSpeedRanking = topSpeedRanking;
	}

	public List<RbmcStatisticsData> getAltitudeRanking() {
		return altitudeRanking;
	}

	public void setAltitudeRanking(List<RbmcStatisticsData> altitudeRanking) {
		this.altitudeRanking = altitudeRanking;
	}

	public List<RbmcStatisticsData> getNumActivitiesRanking() {
		return numActivitiesRanking;
	}

	public void setNumActivitiesRanking(List<RbmcStatisticsData> numActivitiesRanking) {
		this.numActivitiesRanking = numActivitiesRanking;
	}

}
