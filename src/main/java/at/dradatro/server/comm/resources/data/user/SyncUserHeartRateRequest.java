/*
 * Request bean for syncing heart-rate data. It carries measure groups to store, the ids of
 * measurements to delete and the client's last update timestamp. This class does not define in
 * what order a consumer applies the additions and deletions.
 */
package at.dradatro.server.comm.resources.data.user;

import at.dradatro.server.comm.resources.data.user.v2.MeasureGroup;

import java.util.List;

public class SyncUserHeartRateRequest {

	private List<MeasureGroup> measureGroups;
	/**
	 * Ids as boxed Longs; the list is stored by reference, and duplicates or an empty list are
	 * passed through untouched.
	 */
	private List<Long> measurementsToBeDeleted;
	private Long lastUpdatedAt;

	public List<MeasureGroup> getMeasureGroups() {
		return measureGroups;
	}

	public void setMeasureGroups(List<MeasureGroup> measureGroups) {
		this.measureGroups = measureGroups;
	}

	public List<Long> getMeasurementsToBeDeleted() {
		return measurementsToBeDeleted;
	}

	public void setMeasurementsToBeDeleted(List<Long> measurementsToBeDeleted) {
		this.measurementsToBeDeleted = measurementsToBeDeleted;
	}

	public Long getLastUpdatedAt() {
		return lastUpdatedAt;
	}

	public void setLastUpdatedAt(Long lastUpdatedAt) {
		this.lastUpdatedAt = lastUpdatedAt;
	}

	@Override
	public String toString() {
		// Prints both lists in full through List.toString.
		return "SyncUserHeartRateRequest [measureGroups=" + measureGroups + ", measurementsToBeDeleted=" + measurementsToBeDeleted + ", lastUpdatedAt=" + lastUpdatedAt + "]";
	}

}
