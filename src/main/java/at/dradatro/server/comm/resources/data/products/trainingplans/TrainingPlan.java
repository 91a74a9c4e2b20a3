/*
 * Extends TrainingPlanInfo with the plan's days, interval constraints, a reference id, a status id
 * and a deletion marker, and keeps three dates as yyyy-MM-dd strings. The date getters parse those
 * strings on each call through one shared formatter and return a Date. They fall back to the epoch
 * Date(0) when the string is null or cannot be parsed, so callers cannot tell a missing date from
 * a malformed one.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrainingPlan extends TrainingPlanInfo {
	private List<TrainingDay> days;
	private List<TrainingIntervalConstraint> intervalConstraints;
	private String startedAt;
	private String validTo;
	private String finishedAt;
	private Integer referenceId;
	/**
	 * Starts at -1 instead of 0, so a plan whose setDeletedAt is never called reports -1.
	 */
	private long deletedAt = -1;
	private Integer statusId;

	/**
	 * SimpleDateFormat is not thread-safe, so every parse below locks on this one static instance,
	 * which all plans share.
	 */
	private static SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

	public List<TrainingDay> getDays() {
		return days;
	}

	public void setDays(List<TrainingDay> days) {
		this.days = days;
	}

	public List<TrainingIntervalConstraint> getIntervalConstraints() {
		return intervalConstraints;
	}

	public void setIntervalConstraints(List<TrainingIntervalConstraint> intervalConstraints) {
		this.intervalConstraints = intervalConstraints;
	}

	/**
	 * Each call parses the stored string again and returns a new Date, so changing the returned
	 * Date does not alter this plan.
	 */
	public Date getStartedAt() {
		try{
			if (startedAt == null)
				return new Date(0);
			else
				synchronized (dateFormatter) { return dateFormatter.parse(startedAt); }
		}catch(ParseException e){
			return new Date(0);
		}
	}

	public void setStartedAt(String startedAt) {
		this.startedAt = startedAt;
	}

	public Date getValidTo() {
		try{
			if (validTo == null)
				return new Date(0);
			else
				synchronized (dateFormatter) { return dateFormatter.parse(validTo); }
		}catch(ParseException e){
			return new Date(0);
		}
	}

	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}

	public Date getFinishedAt() {
		try{
			if (finishedAt == null)
				return new Date(0);
			else
				synchronized (dateFormatter) { return dateFormatter.parse(finishedAt); }
		}catch(ParseException e){
			return new Date(0);
		}
	}

	public void setFinishedAt(String finishedAt) {
		this.finishedAt = finishedAt;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Integer getReferenceId(){
		return referenceId;
	}

	public void setReferenceId(Integer referenceId){
		this.referenceId = referenceId;
	}

	public long getDeletedAt() {
		return deletedAt;
	}

	public void setDeletedAt(long deletedAt) {
		this.deletedAt = deletedAt;
	}

}
