/*
 * Carries a finished run session that a client uploads: times, duration, distance, speed, pause
 * and calories, a GPS trace as one string, heart rate and step rate data, gamification, additional
 * info and extended data. Apart from plain getters and setters, the class derives only the GPS
 * trace length, which toString prints in place of the trace itself so that log lines show the
 * trace size and not its content.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import at.dradatro.server.comm.resources.data.gamification.GamificationData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.StepTraceData;

public class RunSessionUploadRequest {
	/**
	 * Fields are declared in groups on shared lines, and every value is a nullable wrapper, so
	 * fields left out of the request stay null.
	 */
	private Long startTime, endTime;
	private Integer duration, sportTypeId, distance;
	private Long oldSessionId;
	private Float maxSpeed;
	private Integer pause;
	/**
	 * The whole GPS trace is held as one string that this class never parses; only its length is
	 * used here.
	 */
	private String gpsTrace;
	private GamificationData gamification;
	private Integer calories;
	private AvgMaxTraceData heartRateData;
	private StepTraceData stepRateData;
	private AdditionalInfoRequest additionalInfoData;
	private ExtendedSportSessionData extendedData;

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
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

	public Integer getSportTypeId() {
		return sportTypeId;
	}

	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public Long getOldSessionId() {
		return oldSessionId;
	}

	public void setOldSessionId(Long oldSessionId) {
		this.oldSessionId = oldSessionId;
	}

	public Float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(Float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public String getGpsTrace() {
		return gpsTrace;
	}

	public void setGpsTrace(String gpsTrace) {
		this.gpsTrace = gpsTrace;
	}

	public void setPause(Integer pause) {
		this.pause = pause;
	}

	public Integer getPause() {
		return pause;
	}

	public void setCalories(Integer calories) {
		this.calories = calories;
	}

	public Integer getCalories() {
		return calories;
	}
	//gps
	public int getGpsTraceStringLength() {
		// Returns 0 for a missing trace so that callers and toString need no null check; for a
		// trace string "abc" it returns 3.
		if (gpsTrace == null)
			return 0;
		return gpsTrace.length();
	}

	//heart rate
	public AvgMaxTraceData getHeartRateData() {
		return heartRateData;
	}
	
	public void setHeartRateData(AvgMaxTraceData heartRateData) {
		this.heartRateData = heartRateData;
	}

	//step rate
	public StepTraceData getStepRateData() {
		return stepRateData;
	}

	public void setStepRateData(StepTraceData stepRateData) {
		this.stepRateData = stepRateData;
	}

	//additional info
	
	public AdditionalInfoRequest getAdditionalInfoData() {
		return additionalInfoData;
	}

	public void setAdditionalInfoData(AdditionalInfoRequest additionalInfoData) {
		this.additionalInfoData = additionalInfoData;
	}

	public void setExtendedData(ExtendedSportSessionData extendedData) {
		this.extendedData = extendedData;
	}

	public ExtendedSportSessionData getExtendedData() {
		return extendedData;
	}

	public GamificationData getGamification() {
		return gamification;
	}

	public void setGamification(GamificationData gamification) {
		this.gamification = gamification;
	}

	@Override
	public String toString() {
		// Builds the log line by hand: the scalar fields come first, then the trace length from
		// getGpsTraceStringLength, then heart rate, step rate and additional info inside an inner
		// pair of brackets.
		StringBuilder sb = new StringBuilder();
		sb.append("RunSessionUploadRequest [");
		sb.append("startTime=").append(startTime);
		sb.append(", ");
		sb.append("endTime=").append(endTime);
		sb.append(", ");
		sb.append("distance=").append(distance);
		sb.append(", ");
		sb.append("duration=").append(duration);
		sb.append(", ");
		sb.append("sportTypeId=").append(sportTypeId);
		sb.append(", ");
		sb.append("oldSessionId=").append(oldSessionId);
		sb.append(", ");
		sb.append("maxSpeed=").append(maxSpeed);
		sb.append(", ");
		sb.append("pause=").append(pause);
		sb.append(", ");
		sb.append("gpsTraceLength=").append(getGpsTraceStringLength());
		sb.append(", ");
		sb.append("calories=").append(calories);
		sb.append(", ");
		sb.append("[");
		// Each nested object is checked for null before its toString is called, so a missing part
		// prints as the text null instead of throwing.
		sb.append("heartRateData=").append(heartRateData!=null ? heartRateData.toString() : "null");
		sb.append(", ");
		sb.append("stepRateData=").append(stepRateData!=null ? stepRateData.toString() : "null");
		sb.append(", ");
		sb.append("additionalInfoData=").append(additionalInfoData!=null ? additionalInfoData.toString() : "null");
		// Closes the inner group opened before heartRateData, and the next bracket closes the
		// outer one opened with the class name.
		sb.append("]");
		sb.append("]");
		return sb.toString();
	}
}
