/*
 * Mutable data holder for a finished training session, covering pulse, calories, timing, pause,
 * feeling, note, ids, completion and availability flags, and a list of per-exercise data. The
 * getters and setters read and write their fields with no checks, and nothing ties duration to the
 * start and end times. The exercise list is the only field with behavior: it starts null and is
 * created on the first addExerciseData call unless a list was set first.
 */
package com.dradatro.android.sixpack.data.net;

import at.dradatro.server.comm.resources.data.sportsession.ExerciseData;

import java.util.ArrayList;
import java.util.List;

public class AfterTrainingSession {

	private int avgPulse;
	private int calories;
	private boolean isCompleted;
	private boolean isHrAvailable;
	private long duration;
	private long endTime;
	private List<ExerciseData> exerciseData;
	private int feeling;
	private String note;
	private long pauseInMillis;
	private long severSessionId;
	private long startTime;
	private int totalRepetitions;
	private int trainingDayId;
	private long uploadedAt;
	private long userId;
	private boolean isOnline;
	private boolean isExtramileComplete;

	/**
	 * Creates the list lazily, so a session that never receives data keeps a null list; items are
	 * appended in call order, and null or duplicate entries are kept as given.
	 */
	public void addExerciseData(ExerciseData data) {
		if (exerciseData == null) {
			exerciseData = new ArrayList<ExerciseData>();
		}
		exerciseData.add(data);
	}

	public int getAvgPulse() {
		return avgPulse;
	}

	public int getCalories() {
		return calories;
	}

	public long getDuration() {
		return duration;
	}

	public long getEndTime() {
		return endTime;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes the caller makes show up in
	 * this object; it is null until a list is set or an item is added.
	 */
	public List<ExerciseData> getExerciseData() {
		return exerciseData;
	}

	public int getFeeling() {
		return feeling;
	}

	public String getNote() {
		return note;
	}

	/**
	 * This getter and setPauseIsMillis read and write the pauseInMillis field.
	 */
	public long getPauseIsMillis() {
		return pauseInMillis;
	}

	public long getSeverSessionId() {
		return severSessionId;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getTotalRepetitions() {
		return totalRepetitions;
	}

	public int getTrainingDayId() {
		return trainingDayId;
	}

	public long getUploadedAt() {
		return uploadedAt;
	}

	public long getUserId() {
		return userId;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public boolean isExtramileComplete() {
		return isExtramileComplete;
	}

	public boolean isHrAvailable() {
		return isHrAvailable;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setAvgPulse(int avgPulse) {
		this.avgPulse = avgPulse;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public void setCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Replaces the held list, so later addExerciseData calls append to the list passed here;
	 * passing null makes the next add start a new list.
	 */
	public void setExerciseData(List<ExerciseData> exerciseData) {
		this.exerciseData = exerciseData;
	}

	public void setExtramileComplete(boolean isExtramileComplete) {
		this.isExtramileComplete = isExtramileComplete;
	}

	public void setFeeling(int feeling) {
		this.feeling = feeling;
	}

	public void setHrAvailable(boolean isHrAvailable) {
		this.isHrAvailable = isHrAvailable;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setPauseIsMillis(long pauseInMillis) {
		this.pauseInMillis = pauseInMillis;
	}

	public void setSeverSessionId(long severSessionId) {
		this.severSessionId = severSessionId;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setTotalRepetitions(int totalRepetitions) {
		this.totalRepetitions = totalRepetitions;
	}

	public void setTrainingDayId(int trainingDayId) {
		this.trainingDayId = trainingDayId;
	}

	public void setUploadedAt(long uploadedAt) {
		this.uploadedAt = uploadedAt;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
