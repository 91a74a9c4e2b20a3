package at.dradatro.server.comm.resources.data.sportsession;

/**
 * The first fields are protected so subclasses can reach them directly. The heart rate and
 * cheering fields are private and need their accessors.
 */
public class LocationUpdateRequest {
	protected Integer sessionId;

	protected Long time;
	protected Integer distance;
	protected Integer duration;
	protected Integer elevationGain;
	protected Integer elevationLoss;
	protected Integer calories;
	protected Float maxSpeed;
	protected Integer pause;
	protected String gpsTrace;
	protected String heartRateTrace;
	private Integer avgHeartRate;
	private Integer maxHeartRate;
	private Boolean forceCustomCheering;

	/**
	 * @param sessionId the session id to set
	 */
	public void setSessionId(Integer sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return the session id
	 */
	public Integer getSessionId() {
		return sessionId;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(Long time) {
		this.time = time;
	}

	/**
	 * @return the time
	 */
	public Long getTime() {
		return time;
	}

	/**
	 * @param distance the distance to set
	 */
	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	/**
	 * @return the distance
	 */
	public Integer getDistance() {
		return distance;
	}

	/**
	 * @param duration the duration to set
	 */
	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	/**
	 * @return the duration
	 */
	public Integer getDuration() {
		return duration;
	}

	/**
	 * @param elevationGain the elevationGain to set
	 */
	public void setElevationGain(Integer elevationGain) {
		this.elevationGain = elevationGain;
	}

	/**
	 * @return the elevationGain
	 */
	public Integer getElevationGain() {
		return elevationGain;
	}

	/**
	 * @param elevationLoss the elevationLoss to set
	 */
	public void setElevationLoss(Integer elevationLoss) {
		this.elevationLoss = elevationLoss;
	}

	/**
	 * @return the elevationLoss
	 */
	public Integer getElevationLoss() {
		return elevationLoss;
	}

	/**
	 * @param calories the calories to set
	 */
	public void setCalories(Integer calories) {
		this.calories = calories;
	}

	/**
	 * @return the calories
	 */
	public Integer getCalories() {
		return calories;
	}

	/**
	 * @param maxSpeed the maxSpeed to set
	 */
	public void setMaxSpeed(Float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	/**
	 * @return the maxSpeed
	 */
	public Float getMaxSpeed() {
		return maxSpeed;
	}

	/**
	 * @param pause the pause to set
	 */
	public void setPause(Integer pause) {
		this.pause = pause;
	}

	/**
	 * @return the pause
	 */
	public Integer getPause() {
		return pause;
	}

	/**
	 * @param gpsTrace the string representation of the GPS trace to set
	 */
	public void setGpsTrace(String gpsTrace) {
		this.gpsTrace = gpsTrace;
	}

	/**
	 * @return the string representation of the GPS trace
	 */
	public String getGpsTrace() {
		return gpsTrace;
	}

	/**
	 * @return the length of the GPS trace string
	 */
	public int getGpsTraceStringLength() {
		if(gpsTrace == null)
			return 0;
		else
			return gpsTrace.length();
	}

	/**
	 * @param heartRateTrace the string representation of the heart rate trace to set
	 */
	public void setHeartRateTrace(String heartRateTrace) {
		this.heartRateTrace = heartRateTrace;
	}

	/**
	 * @return the string representation of the heart rate trace
	 */
	public String getHeartRateTrace() {
		return heartRateTrace;
	}

	/**
	 * @return the length of the heart rate trace
	 */
	public int getHeartRateTraceStringLength() {
		if(heartRateTrace == null)
			return 0;
		else
			return heartRateTrace.length();
	}

	/**
	 * @param avgHeartRate the avgHeartRate to set
	 */
	public void setAvgHeartRate(Integer avgHeartRate) {
		this.avgHeartRate = avgHeartRate;
	}

	/**
	 * @return the avgHeartRate
	 */
	public Integer getAvgHeartRate() {
		return avgHeartRate;
	}

	/**
	 * @param maxHeartRate the maxHeartRate to set
	 */
	public void setMaxHeartRate(Integer maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}

	/**
	 * @return the maxHeartRate
	 */
	public Integer getMaxHeartRate() {
		return maxHeartRate;
	}


	/**
	 * Assumes metres, milliseconds, m/s and kcal. Those units appear only in this text; nothing in
	 * the class enforces them. The two length entries run together with no separator. Null fields
	 * print as "null". forceCustomCheering is not printed.
	 */
	public String toString() {
		return "LocationUpdateRequest for session #" + sessionId + ": "
				+ time + ", " + distance + " m, " + duration + " ms (" + pause + " ms pause), "
				+ elevationGain + "/" + elevationLoss + ", " + maxSpeed + " max m/s, "+ calories
				+ " kcal, hr=" + avgHeartRate + "/" + maxHeartRate + ", "
				+ "length(GPSString)=" + getGpsTraceStringLength() + "length(HRString)=" + getHeartRateTraceStringLength();
	}

	/**
	 * Boxed Boolean, so three states are possible: true, false, or null when unset.
	 */
	public void setForceCustomCheering(Boolean forceCustomCheering) {
		this.forceCustomCheering = forceCustomCheering;
	}

	public Boolean getForceCustomCheering() {
		return forceCustomCheering;
	}

}
