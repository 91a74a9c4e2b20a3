/*
 * Bundles optional extended details of a sport session. It holds scalar values such as the sub
 * type, GPS elevation gain and loss, training-plan position, step length, a secondary device id
 * and weather readings. It also holds six nested objects for fitness sets, workout, Fitbit data,
 * story running, gradients and sensor data. All nineteen fields start null, and isEmpty reports
 * whether every one of them is still null, which tells an object carrying data from a blank one.
 * Setters keep the passed references, so nested objects are shared with the caller and later
 * changes to them show through here.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class ExtendedSportSessionData {
	private String sportSubType;
	private Integer gpsElevationGain;
	private Integer gpsElevationLoss;
	private String trainingPlanKey;
	private Integer trainingPlanLevel;
	private Integer trainingPlanLevelDay;
	private Integer trainingPlanLevelOverallDays;
	private Integer stepLength;
	private Integer secondarySportDeviceId;
	private Integer humidity;
	private Float windSpeed;
	private Integer windDirection;
	private Integer dehydrationVolume;

	/**
	 * isEmpty judges these nested objects only by reference. A non-null but itself empty object,
	 * such as a FitnessSessionData with no sets, still makes isEmpty return false.
	 */
	private FitnessSessionData fitness;
	private WorkoutData workout;
	private FitbitData fitbit;
	private StoryRunningData storyRunning;
	private GradientData gradientData;
	private SensorData sensorData;

	/**
	 * Leaves all nineteen fields null, so isEmpty returns true on a fresh instance.
	 */
	public ExtendedSportSessionData() {
	}

	/**
	 * Sets only the two elevation values and leaves the rest null. For example, new
	 * ExtendedSportSessionData(120, null) makes isEmpty return false because gpsElevationGain is
	 * set. Passing null for both gives an object that isEmpty treats as blank.
	 */
	public ExtendedSportSessionData(Integer gpsElevationGain, Integer gpsElevationLoss) {
		this.gpsElevationGain = gpsElevationGain;
		this.gpsElevationLoss = gpsElevationLoss;
	}

	/**
	 * Tests all nineteen fields in one short-circuiting chain and returns false at the first
	 * non-null field. A field added to the class must also be added here; otherwise an object
	 * holding only that field would be reported as empty.
	 */
	public boolean isEmpty() {
		return sportSubType == null && fitness == null && workout == null && fitbit == null && gpsElevationGain == null
				&& gpsElevationLoss == null && trainingPlanKey == null && trainingPlanLevel == null
				&& trainingPlanLevelDay == null && trainingPlanLevelOverallDays == null && stepLength == null
				&& gradientData == null && secondarySportDeviceId == null && storyRunning == null && humidity == null
				&& windSpeed == null && windDirection == null && dehydrationVolume == null && sensorData == null;
	}

	public FitnessSessionData getFitness() {
		return fitness;
	}

	public void setFitness(FitnessSessionData fitnessEntryData) {
		this.fitness = fitnessEntryData;
	}

	public WorkoutData getWorkout() {
		return workout;
	}

	public void setWorkout(WorkoutData workoutEntryData) {
		this.workout = workoutEntryData;
	}

	public FitbitData getFitbit() {
		return fitbit;
	}

	public void setFitbit(FitbitData fitbitEntryData) {
		this.fitbit = fitbitEntryData;
	}

	public String getSportSubType() {
		return sportSubType;
	}

	public void setSportSubType(String sportSubType) {
		this.sportSubType = sportSubType;
	}

	public Integer getGpsElevationGain() {
		return gpsElevationGain;
	}

	public void setGpsElevationGain(Integer gpsElevationGain) {
		this.gpsElevationGain = gpsElevationGain;
	}

	public Integer getGpsElevationLoss() {
		return gpsElevationLoss;
	}

	public void setGpsElevationLoss(Integer gpsElevationLoss) {
		this.gpsElevationLoss = gpsElevationLoss;
	}

	public String getTrainingPlanKey() {
		return trainingPlanKey;
	}

	public void setTrainingPlanKey(String trainingPlanKey) {
		this.trainingPlanKey = trainingPlanKey;
	}

	public Integer getTrainingPlanLevel() {
		return trainingPlanLevel;
	}

	public void setTrainingPlanLevel(Integer trainingPlanLevel) {
		this.trainingPlanLevel = trainingPlanLevel;
	}

	public Integer getTrainingPlanLevelDay() {
		return trainingPlanLevelDay;
	}

	public void setTrainingPlanLevelDay(Integer trainingPlanLevelDay) {
		this.trainingPlanLevelDay = trainingPlanLevelDay;
	}

	public Integer getTrainingPlanLevelOverallDays() {
		return trainingPlanLevelOverallDays;
	}

	public void setTrainingPlanLevelOverallDays(Integer trainingPlanLevelOverallDays) {
		this.trainingPlanLevelOverallDays = trainingPlanLevelOverallDays;
	}

	public Integer getStepLength() {
		return stepLength;
	}

	public void setStepLength(Integer stepLength) {
		this.stepLength = stepLength;
	}

	public GradientData getGradientData() {
		return gradientData;
	}

	public void setGradientData(GradientData gradientData) {
		this.gradientData = gradientData;
	}

	public Integer getSecondarySportDeviceId() {
		return secondarySportDeviceId;
	}

	public void setSecondarySportDeviceId(Integer secondarySportDeviceId) {
		this.secondarySportDeviceId = secondarySportDeviceId;
	}

	public StoryRunningData getStoryRunning() {
		return storyRunning;
	}

	public void setStoryRunning(StoryRunningData storyRunningEntry) {
		this.storyRunning = storyRunningEntry;
	}

	public Integer getHumidity() {
		return humidity;
	}

	public void setHumidity(Integer humidity) {
		this.humidity = humidity;
	}

	public Float getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(Float windSpeed) {
		this.windSpeed = windSpeed;
	}

	public Integer getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(Integer windDirection) {
		this.windDirection = windDirection;
	}

	public Integer getDehydrationVolume() {
		return dehydrationVolume;
	}

	public void setDehydrationVolume(Integer dehydrationVolume) {
		this.dehydrationVolume = dehydrationVolume;
	}

	public SensorData getSensorData() {
		return sensorData;
	}

	public void setSensorData(SensorData sensorData) {
		this.sensorData = sensorData;
	}

	/**
	 * Prints the six nested objects first, each through its own toString, then the thirteen scalar
	 * fields. Every field appears, and null ones print as "null".
	 */
	@Override
	public String toString() {
		return "ExtendedSportSessionData [fitness=" + fitness + ", workout=" + workout
			+ ", fitbit=" + fitbit + ", storyRunning=" + storyRunning + ", gradientData=" + gradientData
			+ ", sensorData=" + sensorData + ", sportSubType=" + sportSubType
			+ ", gpsElevationGain=" + gpsElevationGain + ", gpsElevationLoss=" + gpsElevationLoss
			+ ", trainingPlanKey=" + trainingPlanKey + ", trainingPlanLevel=" + trainingPlanLevel
			+ ", trainingPlanLevelDay=" + trainingPlanLevelDay + ", trainingPlanLevelOverallDays="
			+ trainingPlanLevelOverallDays + ", stepLength=" + stepLength + ", secondarySportDeviceId="
			+ secondarySportDeviceId + ", humidity=" + humidity + ", windSpeed=" + windSpeed
			+ ", windDirection=" + windDirection + ", dehydrationVolume=" + dehydrationVolume
		+ "]";
	}
}
