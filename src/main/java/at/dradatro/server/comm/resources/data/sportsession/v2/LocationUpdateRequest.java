/*
 * Bundles one update of a running session: a Long session id and time, Integer totals for
 * distance, duration, elevation gain, elevation loss, calories and pause, and one trace object per
 * sensor channel. Each channel is a separate data class from the part package, so a channel that
 * was never set stays null. toString joins every field and lets each part print itself.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceDataFloat;
import at.dradatro.server.comm.resources.data.sportsession.part.CadenceTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.GpsTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.TraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.v2.StepTraceData;

public class LocationUpdateRequest {
	private Long sessionId;
	private Long time;
	private Integer distance;
	private Integer duration;
	private Integer elevationGain;
	private Integer elevationLoss;
	private Integer calories;
	private Integer pause;
	private GpsTraceData gpsData;
	/**
	 * Heart rate uses AvgMaxTraceData, speed uses the AvgMaxTraceDataFloat variant, and cadence
	 * uses the subclass that adds crank revolutions.
	 */
	private AvgMaxTraceData heartRateData;
	private AvgMaxTraceDataFloat speedData;
	private CadenceTraceData cadenceData;
	private StepTraceData stepRateData;
	/**
	 * Elevation is a bare TraceData with no summary values of its own; the gain and loss totals
	 * live in the separate Integer fields above.
	 */
	private TraceData elevationData;
	/**
	 * Boxed Boolean, so an unset value is null rather than false, and readers must handle null
	 * separately.
	 */
	private Boolean forceCustomCheering;

	public Long getSessionId() {
		return sessionId;
	}

	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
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

	public Integer getElevationGain() {
		return elevationGain;
	}

	public void setElevationGain(Integer elevationGain) {
		this.elevationGain = elevationGain;
	}

	public Integer getElevationLoss() {
		return elevationLoss;
	}

	public void setElevationLoss(Integer elevationLoss) {
		this.elevationLoss = elevationLoss;
	}

	public Integer getCalories() {
		return calories;
	}

	public void setCalories(Integer calories) {
		this.calories = calories;
	}

	public Integer getPause() {
		return pause;
	}

	public void setPause(Integer pause) {
		this.pause = pause;
	}

	public GpsTraceData getGpsData() {
		return gpsData;
	}

	public void setGpsData(GpsTraceData gpsData) {
		this.gpsData = gpsData;
	}

	public AvgMaxTraceData getHeartRateData() {
		return heartRateData;
	}

	public void setHeartRateData(AvgMaxTraceData heartRateData) {
		this.heartRateData = heartRateData;
	}

	public AvgMaxTraceDataFloat getSpeedData() {
		return speedData;
	}

	public void setSpeedData(AvgMaxTraceDataFloat speedData) {
		this.speedData = speedData;
	}

	public CadenceTraceData getCadenceData() {
		return cadenceData;
	}

	public void setCadenceData(CadenceTraceData cadenceData) {
		this.cadenceData = cadenceData;
	}

	public StepTraceData getStepRateData() {
		return stepRateData;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in stepRateData.
	 */
	public void setStepRateData(StepTraceData stepTraceData) {
		this.stepRateData = stepTraceData;
	}

	public void setForceCustomCheering(Boolean forceCustomCheering) {
		this.forceCustomCheering = forceCustomCheering;
	}

	public Boolean getForceCustomCheering() {
		return this.forceCustomCheering;
	}

	public TraceData getElevationData() {
		return elevationData;
	}

	public void setElevationData(TraceData elevationData) {
		this.elevationData = elevationData;
	}

	@Override
	public String toString() {
		// Each part prints through its own toString; a null part appears as the word null.
		return "LocationUpdateRequest [sessionId=" + sessionId + ", time=" + time + ", distance=" + distance
				+ ", duration=" + duration + ", elevationGain=" + elevationGain + ", elevationLoss=" + elevationLoss
				+ ", calories=" + calories + ", pause=" + pause + ", gpsData=" + gpsData + ", heartRateData="
				+ heartRateData + ", speedData=" + speedData + ", cadenceData=" + cadenceData + ", stepRateData="
				+ stepRateData + ", elevationData=" + elevationData + ", forceCustomCheering=" + forceCustomCheering
				+ "]";
	}
}
