/*
 * Data object for a heart-rate measurement post request: a measurement id, the heart rate, a
 * measurement type code and a feeling id, all boxed Integers that stay null when absent.
 */
package at.dradatro.server.comm.resources.data.socialmedia;

public class FacebookPostHeartRateMeasurementRequest {

	private Integer measurementId;
	private Integer heartRate;
	private Integer measurementType;
	private Integer feelingId;

	public Integer getMeasurementId() {
		return measurementId;
	}

	public void setMeasurementId(Integer measurementId) {
		this.measurementId = measurementId;
	}

	public Integer getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(Integer heartRate) {
		this.heartRate = heartRate;
	}

	public Integer getMeasurementType() {
		return measurementType;
	}

	public void setMeasurementType(Integer measurementType) {
		this.measurementType = measurementType;
	}

	public Integer getFeelingId() {
		return feelingId;
	}

	public void setFeelingId(Integer feelingId) {
		this.feelingId = feelingId;
	}

	/**
	 * Prints all four fields by name, with null for unset ones, so logged requests show exactly
	 * what arrived.
	 */
	@Override
	public String toString() {
		return "FacebookPostHeartRateMeasurementRequest [measurementId="
				+ measurementId + ", heartRate=" + heartRate
				+ ", measurementType=" + measurementType + ", feelingId="
				+ feelingId + "]";
	}

}
