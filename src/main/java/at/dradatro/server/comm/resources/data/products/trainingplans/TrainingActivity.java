/*
 * Describes one training activity: ids that link it to a reference and to a day, a list of
 * TrainingInterval entries, sport and training type ids, an overall duration, a repeat count, an
 * optional accomplishment time, a global session id, a name and a description. The numeric fields
 * other than accomplishedAt start at 0, so a fresh instance returns 0 for them until a setter
 * stores another value, even null. accomplishedAt, intervals, name and description start null.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

import java.util.List;

public class TrainingActivity {
	private Integer	id = 0;
	private Integer	referenceId = 0;
	/**
	 * Starts null, not empty, so callers that iterate it must check for null first.
	 */
	private List<TrainingInterval> intervals;
	private Integer dayReferenceId = 0;
	/**
	 * Unlike the other numeric fields it has no default, so null here separates an activity with
	 * no recorded accomplishment time from one whose time was set to 0.
	 */
	private Long accomplishedAt;
	private Long globalSessionId = 0L;
	private Integer sportTypeId = 0;
	private Integer trainingTypeId = 0;
	private Integer overallDuration = 0;
	private Integer repeatCount = 0;
	private String description;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public List<TrainingInterval> getIntervals() {
		return intervals;
	}

	public void setIntervals(List<TrainingInterval> intervals) {
		this.intervals = intervals;
	}

	public Integer getDayReferenceId() {
		return dayReferenceId;
	}

	public void setDayReferenceId(Integer dayReferenceId) {
		this.dayReferenceId = dayReferenceId;
	}

	public Integer getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(Integer referenceId) {
		this.referenceId = referenceId;
	}

	public Long getAccomplishedAt() {
		return accomplishedAt;
	}

	public void setAccomplishedAt(Long accomplishedAt) {
		this.accomplishedAt = accomplishedAt;
	}

	public Long getGlobalSessionId() {
		return globalSessionId;
	}

	public void setGlobalSessionId(Long globalSessionId) {
		this.globalSessionId = globalSessionId;
	}

	public Integer getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public Integer getTrainingTypeId() {
		return trainingTypeId;
	}

	public void setTrainingTypeId(Integer trainingTypeId) {
		this.trainingTypeId = trainingTypeId;
	}

	public Integer getOverallDuration() {
		return overallDuration;
	}

	public void setOverallDuration(Integer overallDuration) {
		this.overallDuration = overallDuration;
	}

	public Integer getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(Integer repeatCount) {
		this.repeatCount = repeatCount;
	}

	public String getDescription(){
		return this.description;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getName(){
		return this.name;
	}

	public void setName(String name){
		this.name = name;
	}
}
