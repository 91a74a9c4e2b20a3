/*
 * One interval of a training activity, with a distance, a duration, a sort order, an intensity
 * level string, a group number, a group repeat count and a list of interval constraint ids. The
 * Integer fields default to 0, while intensityLevel and the constraint id list start null. Nothing
 * here orders intervals by sortOrder or expands groups.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

import java.util.List;

public class TrainingInterval {
	private Integer	id = 0;
	private Integer	distance = 0;
	private Integer	duration = 0;
	private Integer	sortOrder = 0;
	private String	intensityLevel;
	private Integer	groupNumber = 0;
	private Integer groupRepeatCount = 0;
	/**
	 * Holds ids only; the list is stored as the same reference and is null until set.
	 */
	private List<Integer> intervalConstraintIds;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public List<Integer> getIntervalConstraintIds() {
		return intervalConstraintIds;
	}

	public void setIntervalConstraintIds(List<Integer> intervalConstraintIds) {
		this.intervalConstraintIds = intervalConstraintIds;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getIntensityLevel() {
		return intensityLevel;
	}

	public void setIntensityLevel(String intensityLevel) {
		this.intensityLevel = intensityLevel;
	}

	public Integer getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(Integer groupNumber) {
		this.groupNumber = groupNumber;
	}

	public void setGroupRepeatCount(Integer groupRepeatCount) {
		this.groupRepeatCount = groupRepeatCount;
	}

	public Integer getGroupRepeatCount() {
		return this.groupRepeatCount;
	}
}
