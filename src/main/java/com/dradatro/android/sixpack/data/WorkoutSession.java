/*
 * Plain mutable record of one workout session: its duration, start and end times, the training day
 * it belongs to, a feeling value, a session id and a repetition count. Each accessor only reads or
 * writes its field, so nothing checks values or derives duration from the start and end times.
 */
package com.dradatro.android.sixpack.data;

public class WorkoutSession {

	private long duration;
	private long startTime;
	private long endTime;
	private int trainingDayId;
	private int feeling;
	private int sessionId;
	private int repetitions;

	public long getDuration() {
		return duration;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getFeeling() {
		return feeling;
	}

	public int getRepetitions() {
		return repetitions;
	}

	public int getSessionId() {
		return sessionId;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getTrainingDayId() {
		return trainingDayId;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setFeeling(int feeling) {
		this.feeling = feeling;
	}

	public void setRepetitions(int repetitions) {
		this.repetitions = repetitions;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setTrainingDayId(int trainingDayId) {
		this.trainingDayId = trainingDayId;
	}
}
