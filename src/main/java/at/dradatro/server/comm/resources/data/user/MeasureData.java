/*
 * Bean for one body or heart-rate measurement. It holds weight, composition ratios, heart rate,
 * temperature, duration, location, impedance, metabolic figures, notes and two type codes. Two
 * nested classes define int code constants. The fields that store codes are plain Integers, so
 * nothing ties a stored number to a particular constant set. Every field is boxed and null until
 * set.
 */
package at.dradatro.server.comm.resources.data.user;

import at.dradatro.server.pojo.local.GpsCoordinate;

public class MeasureData {

	/**
	 * Codes 1 to 5; because the constants are static final compile-time values, they can be read
	 * as MeasureData.HeartRateMeasurementType.CUSTOM without an outer instance.
	 */
	public class HeartRateMeasurementType {
		public static final int CUSTOM = 1;
		public static final int REST = 2;
		public static final int BEFORE_SPORT = 3;
		public static final int AFTER_SPORT = 4;
		public static final int MAX = 5;
	}
	
	/**
	 * Codes 0 to 2; the values 1 and 2 also occur in HeartRateMeasurementType, so a stored number
	 * only has meaning once its constant set is known.
	 */
	public class BodyMeasurementType {
		public static final int MANUAL = 0;
		public static final int WITHINGS = 1;
		public static final int LIBRA = 2;
	}
	
	/**
	 * Boxed Floats let an absent reading stay null rather than 0.0, so a zero weight or ratio can
	 * be told apart from one that was never measured.
	 */
	private Float weight;
	private Float fatRatio;
	private Integer heartRate;
	/**
	 * An Integer, not a constant type, so any value is accepted; nothing here checks it against
	 * the nested constants.
	 */
	private Integer measurementType;
	private Integer feelingId;
	private String notes;
	private Float temperature;
	private Integer measurementDuration;
	/**
	 * Stored by reference; the caller's GpsCoordinate instance is shared, not copied.
	 */
	private GpsCoordinate location;
	private Integer impedance;
	private Float bmi;
	private Float waterRatio;
	private Float muscleRatio;
	private Float boneRatio;
	private Integer bmr;
	private Integer amr;
	/**
	 * Like measurementType, an unchecked Integer code field.
	 */
	private Integer originType;

	public Float getWeight() {
		return weight;
	}

	public void setWeight(Float weight) {
		this.weight = weight;
	}

	public Float getFatRatio() {
		return fatRatio;
	}

	public void setFatRatio(Float fatRatio) {
		this.fatRatio = fatRatio;
	}

	public Integer getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(Integer heartRate) {
		this.heartRate = heartRate;
	}

	public Integer getFeelingId() {
		return feelingId;
	}

	public void setFeelingId(Integer feelingId) {
		this.feelingId = feelingId;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Float getTemperature() {
		return temperature;
	}

	public void setTemperature(Float temperature) {
		this.temperature = temperature;
	}

	public Integer getMeasurementType() {
		return measurementType;
	}

	public void setMeasurementType(Integer measurementType) {
		this.measurementType = measurementType;
	}

	public Integer getMeasurementDuration() {
		return measurementDuration;
	}

	public void setMeasurementDuration(Integer measurementDuration) {
		this.measurementDuration = measurementDuration;
	}

	public GpsCoordinate getLocation() {
		return location;
	}

	public void setLocation(GpsCoordinate location) {
		this.location = location;
	}

	public Integer getImpedance() {
		return impedance;
	}

	public void setImpedance(Integer impedance) {
		this.impedance = impedance;
	}

	public Float getBmi() {
		return bmi;
	}

	public void setBmi(Float bmi) {
		this.bmi = bmi;
	}

	public Float getWaterRatio() {
		return waterRatio;
	}

	public void setWaterRatio(Float waterRatio) {
		this.waterRatio = waterRatio;
	}

	public Float getMuscleRatio() {
		return muscleRatio;
	}

	public void setMuscleRatio(Float muscleRatio) {
		this.muscleRatio = muscleRatio;
	}

	public Float getBoneRatio() {
		return boneRatio;
	}

	public void setBoneRatio(Float boneRatio) {
		this.boneRatio = boneRatio;
	}

	public Integer getBmr() {
		return bmr;
	}

	public void setBmr(Integer bmr) {
		this.bmr = bmr;
	}

	public Integer getAmr() {
		return amr;
	}

	public void setAmr(Integer amr) {
		this.amr = amr;
	}

	public Integer getOriginType() {
		return originType;
	}

	public void setOriginType(Integer originType) {
		this.originType = originType;
	}

	@Override
	public String toString() {
		// Includes the free-text notes verbatim, along with every other field.
		return "MeasureData [weight=" + weight + ", fatRatio=" + fatRatio + ", heartRate=" + heartRate + ", measurementType=" + measurementType + ", feelingId=" + feelingId + ", notes=" + notes + ", temperature=" + temperature
				+ ", measurementDuration=" + measurementDuration + ", location=" + location + ", impedance=" + impedance + ", bmi=" + bmi + ", waterRatio=" + waterRatio + ", muscleRatio=" + muscleRatio + ", boneRatio=" + boneRatio
				+ ", bmr=" + bmr + ", amr=" + amr + ", originType=" + originType + "]";
	}

}
