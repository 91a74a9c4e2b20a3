/*
 * Carries one flat set of optional values that describe an activity for a social media post, with
 * one field and one public getter and setter pair for each value. Nothing is computed or checked:
 * each field keeps whatever the last setter call stored, and unset fields stay null. The copy
 * constructor reads each value from another instance through its getters, and toString writes all
 * of them into one line. No call order is required, and no field depends on another.
 */
package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Defines all parameters which can be used in post messages
 */
public class SocialMediaPostActivityParameters
{
	/**
	 * Every field below is a wrapper type or a String and starts as null. A null from a getter
	 * means the value was never set, or was set to null, because no default numbers are filled in.
	 */
	private Long sportSessionId;

	/**
	 * routeId is a String, unlike the Long sportSessionId. It is stored apart from routeName, and
	 * nothing here links the two.
	 */
	private String routeId;
	
	private String message;
	
	/**
	 * Nothing ties trainingDay to trainingDaysTotal, so a day of 12 with a total of 10 is stored
	 * exactly as given.
	 */
	private Integer trainingDay;
	
	private Integer trainingDaysTotal;
	
	private Integer level;
	
	private Integer sportTypeId;
	
	private Integer goal;
	
	private Integer record;
	
	/**
	 * repetitions, repetitionsToGo and repetitionsPerDay are stored independently, and
	 * repetitionsToGo is not derived from the other two anywhere in this class.
	 */
	private Integer repetitions;
	
	private Integer repetitionsToGo;
	
	private Integer repetitionsPerDay;
	
	private Integer duration;
	
	private Integer month;
	
	private Integer year;
	
	private String badgeName;
	
	
	/**
	 * resourceId and resourceType are both free Strings, and nothing checks that they are set
	 * together.
	 */
	private String resourceId;
	
	private String resourceType;


	
	
	/**
	 * Kept as a plain String; no URL format is checked here, and the same holds for statementUrl.
	 */
	private String pictureBaseUrl;
	
	

	
	
	
	
	/**
	 * As a Boolean this has three states: true, false, and null when it was never set.
	 */
	private Boolean metric;
	
	/**
	 * startTime and endTime are stored as given. No check keeps endTime at or after startTime, and
	 * pause is not subtracted from anything here.
	 */
	private Long startTime;
	
	private Long endTime;
	
	private Integer pause;
	
	/**
	 * This is the only floating-point field; every other numeric value is a whole number held as
	 * an Integer or a Long.
	 */
	private Float maxSpeed;
	
	private Integer distance;
	
	private Integer calories;
	
	private Integer elevationGain;
	
	private Integer elevationLoss;
	
	private Integer totalSteps;
	
	private Integer heartRate;
	
	private Integer measurementType;
	
	/**
	 * averageRestingHeartRate and numberOfMeasurements are stored on their own and are not derived
	 * from heartRate.
	 */
	private Integer averageRestingHeartRate;
	
	private Integer numberOfMeasurements;
	
	private String routeName;
	
	/**
	 * Held apart from the integer distance, and nothing in this class derives one from the other,
	 * so both must be set separately if both are needed.
	 */
	private String distanceText;
	
	private String statement;
	
	private String statementUrl;
	
	private Integer points;
	
	/**
	 * correct and incorrect are not summed into total; each is set on its own.
	 */
	private Integer correct;
	
	private Integer incorrect;
	
	private Integer total;
	
	private String customWorkoutName;
	
	private Integer day;
	
	/**
	 * A single String rather than a collection, so any structure inside it is left to the code
	 * that writes and reads it.
	 */
	private String exercises;

	private Integer tipNumber;

	private String tipHeadline;

	private String tipDetails;

	private Integer scheduledTrainingActivityId;

	private Integer scheduledTrainingPlanId;
	
	private Integer subjectiveFeelingId;
	
	/**
	 * Leaves every field null, and callers fill the instance through the setters.
	 */
	public SocialMediaPostActivityParameters()
	{
	}
	
	/**
	 * Copies every field one by one through the getters, so a null argument throws
	 * NullPointerException at the first read. Each field type here is immutable, so after the copy
	 * the two instances share no mutable state, and a setter on one leaves the other unchanged. A
	 * field added to the class must also get a line here, or copies will carry null for it.
	 */
	public SocialMediaPostActivityParameters(SocialMediaPostActivityParameters postActivityParameters)
	{
		this.sportSessionId = postActivityParameters.getSportSessionId();
		this.routeId = postActivityParameters.getRouteId();
		this.message = postActivityParameters.getMessage();
		this.trainingDay = postActivityParameters.getTrainingDay();
		this.trainingDaysTotal = postActivityParameters.getTrainingDaysTotal();
		this.level = postActivityParameters.getLevel();
		this.sportTypeId = postActivityParameters.getSportTypeId();
		this.goal = postActivityParameters.getGoal();
		this.record = postActivityParameters.getRecord();
		this.repetitions = postActivityParameters.getRepetitions();
		this.repetitionsToGo = postActivityParameters.getRepetitionsToGo();
		this.repetitionsPerDay = postActivityParameters.getRepetitionsPerDay();
		this.duration = postActivityParameters.getDuration();
		this.month = postActivityParameters.getMonth();
		this.year = postActivityParameters.getYear();
		this.badgeName = postActivityParameters.getBadgeName();
		this.resourceId = postActivityParameters.getResourceId();
		this.resourceType = postActivityParameters.getResourceType();
		this.pictureBaseUrl = postActivityParameters.getPictureBaseUrl();
		this.metric = postActivityParameters.getMetric();
		this.startTime = postActivityParameters.getStartTime();
		this.endTime = postActivityParameters.getEndTime();
		this.pause = postActivityParameters.getPause();
		this.maxSpeed = postActivityParameters.getMaxSpeed();
		this.distance = postActivityParameters.getDistance();
		this.calories = postActivityParameters.getCalories();
		this.elevationGain = postActivityParameters.getElevationGain();
		this.elevationLoss = postActivityParameters.getElevationLoss();
		this.totalSteps = postActivityParameters.getTotalSteps();
		this.heartRate = postActivityParameters.getHeartRate();
		this.measurementType = postActivityParameters.getMeasurementType();
		this.averageRestingHeartRate = postActivityParameters.getAverageRestingHeartRate();
		this.numberOfMeasurements = postActivityParameters.getNumberOfMeasurements();
		this.routeName = postActivityParameters.getRouteName();
		this.distanceText = postActivityParameters.getDistanceText();
		this.statement = postActivityParameters.getStatement();
		this.statementUrl = postActivityParameters.getStatementUrl();
		this.points = postActivityParameters.getPoints();
		this.correct = postActivityParameters.getCorrect();
		this.incorrect = postActivityParameters.getIncorrect();
		this.total = postActivityParameters.getTotal();
		this.customWorkoutName = postActivityParameters.getCustomWorkoutName();
		this.day = postActivityParameters.getDay();
		this.exercises = postActivityParameters.getExercises();
		this.tipNumber = postActivityParameters.getTipNumber();
		this.tipHeadline = postActivityParameters.getTipHeadline();
		this.tipDetails = postActivityParameters.getTipDetails();
		// These two are copied in a different order from their declarations, which makes no
		// difference because each assignment is independent.
		this.scheduledTrainingActivityId = postActivityParameters.getScheduledTrainingActivityId();
		this.scheduledTrainingPlanId = postActivityParameters.getScheduledTrainingPlanId();
		this.subjectiveFeelingId = postActivityParameters.getSubjectiveFeelingId();
	}

	public Long getSportSessionId()
	{
		return sportSessionId;
	}

	/**
	 * Setters store the value with no validation, so null, zero and negative numbers are all kept
	 * as passed.
	 */
	public void setSportSessionId(Long sportSessionId)
	{
		this.sportSessionId = sportSessionId;
	}

	public String getRouteId()
	{
		return routeId;
	}

	public void setRouteId(String routeId)
	{
		this.routeId = routeId;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public Integer getTrainingDay()
	{
		return trainingDay;
	}

	public void setTrainingDay(Integer trainingDay)
	{
		this.trainingDay = trainingDay;
	}

	public Integer getTrainingDaysTotal()
	{
		return trainingDaysTotal;
	}

	public void setTrainingDaysTotal(Integer trainingDaysTotal)
	{
		this.trainingDaysTotal = trainingDaysTotal;
	}

	public Integer getLevel()
	{
		return level;
	}

	public void setLevel(Integer level)
	{
		this.level = level;
	}

	public Integer getSportTypeId()
	{
		return sportTypeId;
	}

	public void setSportTypeId(Integer sportTypeId)
	{
		this.sportTypeId = sportTypeId;
	}

	public Integer getGoal()
	{
		return goal;
	}

	public void setGoal(Integer goal)
	{
		this.goal = goal;
	}

	public Integer getRecord()
	{
		return record;
	}

	public void setRecord(Integer record)
	{
		this.record = record;
	}

	public Integer getRepetitions()
	{
		return repetitions;
	}

	public void setRepetitions(Integer repetitions)
	{
		this.repetitions = repetitions;
	}

	public Integer getRepetitionsToGo()
	{
		return repetitionsToGo;
	}

	public void setRepetitionsToGo(Integer repetitionsToGo)
	{
		this.repetitionsToGo = repetitionsToGo;
	}

	public Integer getRepetitionsPerDay()
	{
		return repetitionsPerDay;
	}

	public void setRepetitionsPerDay(Integer repetitionsPerDay)
	{
		this.repetitionsPerDay = repetitionsPerDay;
	}

	public Integer getDuration()
	{
		return duration;
	}

	public void setDuration(Integer duration)
	{
		this.duration = duration;
	}

	public Integer getMonth()
	{
		return month;
	}

	public void setMonth(Integer month)
	{
		this.month = month;
	}

	public Integer getYear()
	{
		return year;
	}

	public void setYear(Integer year)
	{
		this.year = year;
	}

	public String getBadgeName()
	{
		return badgeName;
	}

	public void setBadgeName(String badgeName)
	{
		this.badgeName = badgeName;
	}

	public String getResourceId()
	{
		return resourceId;
	}

	public void setResourceId(String resourceId)
	{
		this.resourceId = resourceId;
	}

	public String getResourceType()
	{
		return resourceType;
	}

	public void setResourceType(String resourceType)
	{
		this.resourceType = resourceType;
	}

	public String getPictureBaseUrl()
	{
		return pictureBaseUrl;
	}

	public void setPictureBaseUrl(String pictureBaseUrl)
	{
		this.pictureBaseUrl = pictureBaseUrl;
	}

	/**
	 * Returns the Boolean itself. Assigning it to a primitive boolean while it is null throws
	 * NullPointerException, and the same holds for unboxing the result of any Integer, Long or
	 * Float getter here.
	 */
	public Boolean getMetric()
	{
		return metric;
	}

	public void setMetric(Boolean metric)
	{
		this.metric = metric;
	}

	public Long getStartTime()
	{
		return startTime;
	}

	public void setStartTime(Long startTime)
	{
		this.startTime = startTime;
	}

	public Long getEndTime()
	{
		return endTime;
	}

	public void setEndTime(Long endTime)
	{
		this.endTime = endTime;
	}

	public Integer getPause()
	{
		return pause;
	}

	public void setPause(Integer pause)
	{
		this.pause = pause;
	}

	public Float getMaxSpeed()
	{
		return maxSpeed;
	}

	public void setMaxSpeed(Float maxSpeed)
	{
		this.maxSpeed = maxSpeed;
	}

	public Integer getDistance()
	{
		return distance;
	}

	public void setDistance(Integer distance)
	{
		this.distance = distance;
	}

	public Integer getCalories()
	{
		return calories;
	}

	public void setCalories(Integer calories)
	{
		this.calories = calories;
	}

	public Integer getElevationGain()
	{
		return elevationGain;
	}

	public void setElevationGain(Integer elevationGain)
	{
		this.elevationGain = elevationGain;
	}

	public Integer getElevationLoss()
	{
		return elevationLoss;
	}

	public void setElevationLoss(Integer elevationLoss)
	{
		this.elevationLoss = elevationLoss;
	}

	public Integer getTotalSteps()
	{
		return totalSteps;
	}

	public void setTotalSteps(Integer totalSteps)
	{
		this.totalSteps = totalSteps;
	}

	public Integer getHeartRate()
	{
		return heartRate;
	}

	public void setHeartRate(Integer heartRate)
	{
		this.heartRate = heartRate;
	}

	public Integer getMeasurementType()
	{
		return measurementType;
	}

	public void setMeasurementType(Integer measurementType)
	{
		this.measurementType = measurementType;
	}

	public Integer getAverageRestingHeartRate()
	{
		return averageRestingHeartRate;
	}

	public void setAverageRestingHeartRate(Integer averageRestingHeartRate)
	{
		this.averageRestingHeartRate = averageRestingHeartRate;
	}

	public Integer getNumberOfMeasurements()
	{
		return numberOfMeasurements;
	}

	public void setNumberOfMeasurements(Integer numberOfMeasurements)
	{
		this.numberOfMeasurements = numberOfMeasurements;
	}

	public String getRouteName()
	{
		return routeName;
	}

	public void setRouteName(String routeName)
	{
		this.routeName = routeName;
	}

	public String getDistanceText()
	{
		return distanceText;
	}

	public void setDistanceText(String distanceText)
	{
		this.distanceText = distanceText;
	}

	public String getStatement()
	{
		return statement;
	}

	public void setStatement(String statement)
	{
		this.statement = statement;
	}

	public String getStatementUrl()
	{
		return statementUrl;
	}

	public void setStatementUrl(String statementUrl)
	{
		this.statementUrl = statementUrl;
	}

	public Integer getPoints()
	{
		return points;
	}

	public void setPoints(Integer points)
	{
		this.points = points;
	}

	public Integer getCorrect()
	{
		return correct;
	}

	public void setCorrect(Integer correct)
	{
		this.correct = correct;
	}

	public Integer getIncorrect()
	{
		return incorrect;
	}

	public void setIncorrect(Integer incorrect)
	{
		this.incorrect = incorrect;
	}

	public Integer getTotal()
	{
		return total;
	}

	public void setTotal(Integer total)
	{
		this.total = total;
	}

	public String getCustomWorkoutName()
	{
		return customWorkoutName;
	}

	public void setCustomWorkoutName(String customWorkoutName)
	{
		this.customWorkoutName = customWorkoutName;
	}

	public Integer getDay()
	{
		return day;
	}

	public void setDay(Integer day)
	{
		this.day = day;
	}

	public String getExercises()
	{
		return exercises;
	}

	public void setExercises(String exercises)
	{
		this.exercises = exercises;
	}

	/**
	 * @return the tipNumber
	 */
	public Integer getTipNumber()
	{
		return tipNumber;
	}

	/**
	 * @param tipNumber the tipNumber to set
	 */
	public void setTipNumber(Integer tipNumber)
	{
		this.tipNumber = tipNumber;
	}

	/**
	 * @return the tipHeadline
	 */
	public String getTipHeadline()
	{
		return tipHeadline;
	}

	/**
	 * @param tipHeadline the tipHeadline to set
	 */
	public void setTipHeadline(String tipHeadline)
	{
		this.tipHeadline = tipHeadline;
	}

	/**
	 * @return the tipDetails
	 */
	public String getTipDetails()
	{
		return tipDetails;
	}

	/**
	 * @param tipDetails the tipDetails to set
	 */
	public void setTipDetails(String tipDetails)
	{
		this.tipDetails = tipDetails;
	}
	
	/**
	 * @return the scheduledTrainingPlanId
	 */
	public Integer getScheduledTrainingPlanId()
	{
		return this.scheduledTrainingPlanId;
	}

	/**
	 * @param scheduledTrainingPlanId the scheduledTrainingPlanId to set
	 */
	public void setScheduledTrainingPlanId(Integer scheduledTrainingPlanId)
	{
		this.scheduledTrainingPlanId = scheduledTrainingPlanId;
	}		

	/**
	 * @return the scheduledTrainingActivityId
	 */
	public Integer getScheduledTrainingActivityId()
	{
		return this.scheduledTrainingActivityId;
	}

	/**
	 * @param scheduledTrainingActivityId the scheduledTrainingActivityId to set
	 */
	public void setScheduledTrainingActivityId(Integer scheduledTrainingActivityId)
	{
		this.scheduledTrainingActivityId = scheduledTrainingActivityId;
	}


	/**
	 * Like the other identifiers in this class, this value is only held; nothing here checks what
	 * it refers to.
	 */
	public Integer getSubjectiveFeelingId()
	{
		return subjectiveFeelingId;
	}

	public void setSubjectiveFeelingId(Integer subjectiveFeelingId)
	{
		this.subjectiveFeelingId = subjectiveFeelingId;
	}

	/**
	 * String concatenation renders each unset field as the text null, so every field appears in
	 * the output whether it was set or not.
	 */
	@Override
	public String toString()
	{
		// Fields are listed mostly in declaration order, but scheduledTrainingPlanId comes before
		// scheduledTrainingActivityId. For example, a new instance with only sportSessionId set to
		// 5 yields text starting with "SocialMediaPostActivityParameters [sportSessionId=5,
		// routeId=null, message=null". A field added to the class must be added here as well for
		// it to appear.
		return "SocialMediaPostActivityParameters [sportSessionId="
				+ sportSessionId + ", routeId=" + routeId + ", message="
				+ message + ", trainingDay=" + trainingDay
				+ ", trainingDaysTotal=" + trainingDaysTotal + ", level="
				+ level + ", sportTypeId=" + sportTypeId + ", goal=" + goal
				+ ", record=" + record + ", repetitions=" + repetitions
				+ ", repetitionsToGo=" + repetitionsToGo
				+ ", repetitionsPerDay=" + repetitionsPerDay + ", duration="
				+ duration + ", month=" + month + ", year=" + year
				+ ", badgeName=" + badgeName + ", resourceId=" + resourceId
				+ ", resourceType=" + resourceType + ", pictureBaseUrl="
				+ pictureBaseUrl + ", metric=" + metric + ", startTime="
				+ startTime + ", endTime=" + endTime + ", pause=" + pause
				+ ", maxSpeed=" + maxSpeed + ", distance=" + distance
				+ ", calories=" + calories + ", elevationGain=" + elevationGain
				+ ", elevationLoss=" + elevationLoss + ", totalSteps="
				+ totalSteps + ", heartRate=" + heartRate
				+ ", measurementType=" + measurementType
				+ ", averageRestingHeartRate=" + averageRestingHeartRate
				+ ", numberOfMeasurements=" + numberOfMeasurements
				+ ", routeName=" + routeName + ", distanceText=" + distanceText
				+ ", statement=" + statement + ", statementUrl=" + statementUrl
				+ ", points=" + points + ", correct=" + correct
				+ ", incorrect=" + incorrect + ", total=" + total
				+ ", customWorkoutName=" + customWorkoutName + ", day=" + day
				+ ", exercises=" + exercises + ", tipNumber=" + tipNumber
				+ ", tipHeadline=" + tipHeadline + ", tipDetails=" + tipDetails
				+ ", scheduledTrainingPlanId=" + this.scheduledTrainingPlanId
				+ ", scheduledTrainingActivityId=" + this.scheduledTrainingActivityId 
				+ ", subjectiveFeelingId=" + this.subjectiveFeelingId + "]";
	}

}
