package at.dradatro.server.comm.resources.data.sportsession;

/**
 * Fields are nullable, so a missing average or maximum stays null rather than 0.
 */
public class HeartRateUploadRequest {
	private String heartRateTrace;
	private Integer avgHeartRate;
	private Integer maxHeartRate;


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
	 * Logs only the trace length, 0 when the trace is null, so a large trace string does not fill
	 * the log.
	 */
	public String toString() {
		return "HeartRateUploadRequest [heartRateTraceLength=" + (heartRateTrace == null ? 0 : heartRateTrace.length()) + ", avgHeartRate=" + avgHeartRate + ", maxHeartRate=" + maxHeartRate + "]";
	}

}
