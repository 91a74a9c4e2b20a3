/*
 * Holds optional extra details about a sport session as a mutable bean: weather, feeling and
 * surface ids, free-text notes, pulse and cadence averages and maxima, and a temperature. Each
 * field is a boxed type, so null stands for a value that was not given. The accessors store and
 * return values without checking them.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class AdditionalInfoRequest {
	private Integer weatherId;
	private Integer feelingId;
	private Integer surfaceId;
	private String notes;
	private Integer pulseMax;
	private Integer pulseAvg;
	private Integer cadenceAvg;
	private Integer cadenceMax;
	/**
	 * Temperature is the only fractional field; the pulse and cadence values are whole numbers.
	 */
	private Float temperature;

	public Integer getWeatherId() {
		return weatherId;
	}

	public void setWeatherId(final Integer weatherId) {
		this.weatherId = weatherId;
	}

	public Integer getFeelingId() {
		return feelingId;
	}

	public void setFeelingId(final Integer feelingId) {
		this.feelingId = feelingId;
	}

	public Integer getSurfaceId() {
		return surfaceId;
	}

	public void setSurfaceId(Integer surfaceId) {
		this.surfaceId = surfaceId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Integer getPulseMax() {
		return pulseMax;
	}

	public void setPulseMax(Integer pulseMax) {
		this.pulseMax = pulseMax;
	}

	public Integer getPulseAvg() {
		return pulseAvg;
	}

	public void setPulseAvg(Integer pulseAvg) {
		this.pulseAvg = pulseAvg;
	}

	public Float getTemperature() {
		return temperature;
	}

	public void setTemperature(Float temperature) {
		this.temperature = temperature;
	}

	public void setCadenceAvg(Integer cadenceAvg) {
		this.cadenceAvg = cadenceAvg;
	}

	public Integer getCadenceAvg() {
		return cadenceAvg;
	}

	public void setCadenceMax(Integer cadenceMax) {
		this.cadenceMax = cadenceMax;
	}

	public Integer getCadenceMax() {
		return cadenceMax;
	}

	/**
	 * Renders every field and prints unset ones as "null". Averages come before maxima, so
	 * pulseAvg precedes pulseMax and cadenceAvg precedes cadenceMax.
	 */
	public String toString() {
		return "AdditionalInfoRequest [weatherId=" + weatherId + ", feelingId=" + feelingId
			+ ", surfaceId=" + surfaceId + ", notes=" + notes + ", pulseAvg=" + pulseAvg + ", pulseMax=" + pulseMax
			+ ", cadenceAvg=" + cadenceAvg + ", cadenceMax=" + cadenceMax + ", temperature=" + temperature + "]";
	}
}
