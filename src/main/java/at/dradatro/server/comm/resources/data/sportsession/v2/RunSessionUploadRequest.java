/*
 * Holds an uploaded sport session: timing, summary totals, per-metric trace objects, a training, a
 * route, a secondary device, gamification, flags, extended data, records and equipment ids.
 * Besides the accessors, three methods read the fields. getGpsTraceStringLength measures the GPS
 * trace without dereferencing a null, toString prints a summary that leaves out clientId and the
 * trace objects, and isEmpty reports whether no field holds a value. A newly constructed instance
 * has every field null, so isEmpty returns true until a setter stores a non-null value.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.gamification.GamificationData;
import at.dradatro.server.comm.resources.data.sportsession.AdditionalInfoRequest;
import at.dradatro.server.comm.resources.data.sportsession.ExtendedSportSessionData;
import at.dradatro.server.comm.resources.data.sportsession.RecordsData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceDataFloat;
import at.dradatro.server.comm.resources.data.sportsession.part.CadenceTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.GpsTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.GradientTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.TraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.v2.CompleteTraining;
import at.dradatro.server.comm.resources.data.sportsession.part.v2.StepTraceData;

import java.util.Arrays;

public class RunSessionUploadRequest {
	
	/**
	 * Wrapper types throughout let null mean absent. isEmpty depends on this, because it tests
	 * each field only for null.
	 */
	private Long startTime;
	private Long endTime;
	private Long deletedAt;
    private String clientId;

	private Integer distance;
	private Integer duration;
	private Integer sportTypeId; 
	/**
	 * oldSessionId and maxSpeed exist only on the upload side. RunSessionDetails has no matching
	 * field, so a field-for-field copy into that class drops them.
	 */
	private Long oldSessionId;
	private Float maxSpeed;
	private Integer pause;

	private Integer calories;
	private Integer elevationGain;
	private Integer elevationLoss;
	private Integer wheelCircumference;
	
	private Integer gpsElevationGain;
	private Integer gpsElevationLoss;
	
	private GpsTraceData gpsData;
	private AvgMaxTraceData heartRateData;
	private AvgMaxTraceDataFloat speedData;
	private CadenceTraceData cadenceData;
	private StepTraceData stepRateData;
	private TraceData elevationData;
	private GradientTraceData gradientData;
	
	private AdditionalInfoRequest additionalInfoData;

	/**
	 * This field has type CompleteTraining and, unlike the other nested objects, has no
	 * counterpart field in RunSessionDetails.
	 */
	private CompleteTraining training;
	
	private String routeId;
	
	private SecondarySportDevice secondarySportDevice;
	
	private GamificationData gamification;

	private Boolean manual;	
	private Boolean indoor;
	
	/**
	 * The field is named extendedData here but extData in RunSessionDetails, and the accessor
	 * names differ the same way.
	 */
	private ExtendedSportSessionData extendedData;
	private RecordsData records;
	
	/**
	 * The array is stored by reference. toString prints its elements, and isEmpty treats even a
	 * zero-length array as present.
	 */
	private String[] userEquipmentIds;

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

    public Long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Long deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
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

	public Float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(Float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setOldSessionId(Long oldSessionId) {
		this.oldSessionId = oldSessionId;
	}

	public void setPause(Integer pause) {
		this.pause = pause;
	}

	public Integer getPause() {
		return this.pause;
	}
	
	public void setCalories(Integer calories) {
		this.calories = calories;
	}

	public Integer getCalories() {
		return calories;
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

	public Integer getWheelCircumference() {
		return wheelCircumference;
	}

	public void setWheelCircumference(Integer wheelCircumference) {
		this.wheelCircumference = wheelCircumference;
	}

	/**
	 * Returns the length of the trace from gpsData.getTrace(), or 0 when gpsData or its trace is
	 * null, so a missing trace and an empty one both give 0. A trace whose length() is 1200 gives
	 * 1200. The null checks run first, so the call never dereferences null. The value is computed
	 * on each call, not stored.
	 */
	public int getGpsTraceStringLength() {
		if(gpsData != null && gpsData.getTrace() != null){
			return gpsData.getTrace().length();
		} else {
			return 0;
		}
	}
	
	public AvgMaxTraceData getHeartRateData() {
		return heartRateData;
	}

	public void setHeartRateData(AvgMaxTraceData heartRateData) {
		this.heartRateData = heartRateData;
	}
	
	public StepTraceData getStepRateData() {
		return stepRateData;
	}

	public void setStepRateData(StepTraceData stepRateData) {
		this.stepRateData = stepRateData;
	}

	public AdditionalInfoRequest getAdditionalInfoData() {
		return additionalInfoData;
	}

	public void setAdditionalInfoData(AdditionalInfoRequest additionalInfoData) {
		this.additionalInfoData = additionalInfoData;
	}

	public CadenceTraceData getCadenceData() {
		return cadenceData;
	}

	public void setCadenceData(CadenceTraceData cadenceTraceData) {
		this.cadenceData = cadenceTraceData;
	}

	public AvgMaxTraceDataFloat getSpeedData() {
		return speedData;
	}

	public void setSpeedData(AvgMaxTraceDataFloat speedData) {
		this.speedData = speedData;
	}

	public GpsTraceData getGpsData() {
		return gpsData;
	}

	public void setGpsData(GpsTraceData gpsData) {
		this.gpsData = gpsData;
	}

	public CompleteTraining getTraining() {
		return training;
	}

	public void setTraining(CompleteTraining training) {
		this.training = training;
	}

	public TraceData getElevationData() {
		return elevationData;
	}

	public void setElevationData(TraceData elevationData) {
		this.elevationData = elevationData;
	}

	public void setGpsElevationGain(Integer gpsElevationGain) {
		this.gpsElevationGain = gpsElevationGain;
	}

	public Integer getGpsElevationGain() {
		return gpsElevationGain;
	}

	public void setGpsElevationLoss(Integer gpsElevationLoss) {
		this.gpsElevationLoss = gpsElevationLoss;
	}

	public Integer getGpsElevationLoss() {
		return gpsElevationLoss;
	}
	
	public String getRouteId() {
		return routeId;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
	
	public GradientTraceData getGradientData() {
		return gradientData;
	}

	public void setGradientData(GradientTraceData gradientData) {
		this.gradientData = gradientData;
	}
	
	public SecondarySportDevice getSecondarySportDevice() {
		return secondarySportDevice;
	}

	public void setSecondarySportDevice(SecondarySportDevice secondarySportDevice) {
		this.secondarySportDevice = secondarySportDevice;
	}
	
	public GamificationData getGamification() {
		return gamification;
	}

	public void setGamification(GamificationData gamification) {
		this.gamification = gamification;
	}
		
	public Boolean getManual() {
		return manual;
	}

	public void setManual(Boolean manual) {
		this.manual = manual;
	}
	
	public Boolean getIndoor() {
		return indoor;
	}

	public void setIndoor(Boolean indoor) {
		this.indoor = indoor;
	}
	
	public ExtendedSportSessionData getExtendedData() {
		return extendedData;
	}

	public void setExtendedData(ExtendedSportSessionData extendedData) {
		this.extendedData = extendedData;
	}

	public RecordsData getRecords() {
		return records;
	}

	public void setRecords(RecordsData records) {
		this.records = records;
	}

	public String[] getUserEquipmentIds() {
		return userEquipmentIds;
	}

	public void setUserEquipmentIds(String[] userEquipmentIds) {
		this.userEquipmentIds = userEquipmentIds;
	}
	
	/**
	 * Prints the scalar fields, and the nested additionalInfoData, training, secondarySportDevice,
	 * gamification, extendedData and records through their own toString. It leaves out clientId
	 * and all seven trace objects: gpsData, heartRateData, speedData, cadenceData, stepRateData,
	 * elevationData and gradientData. Null fields print as the text null. userEquipmentIds goes
	 * through Arrays.toString so its elements appear rather than an array identity, and a null
	 * array prints as null.
	 */
	@Override
	public String toString() {
		return "RunSessionUploadRequest [startTime=" + startTime + ", endTime=" + endTime + ", deletedAt=" + deletedAt
				+ ", distance=" + distance + ", duration=" + duration + ", sportTypeId=" + sportTypeId
				+ ", oldSessionId=" + oldSessionId + ", maxSpeed=" + maxSpeed + ", pause=" + pause + ", calories="
				+ calories + ", elevationGain=" + elevationGain + ", elevationLoss=" + elevationLoss
				+ ", wheelCircumference=" + wheelCircumference + ", gpsElevationGain=" + gpsElevationGain
				+ ", gpsElevationLoss=" + gpsElevationLoss + ", additionalInfoData=" + additionalInfoData
				+ ", training=" + training + ", routeId=" + routeId + ", secondarySportDevice=" + secondarySportDevice
				+ ", gamification=" + gamification + ", manual=" + manual + ", indoor=" + indoor + ", extendedData="
				+ extendedData + ", records=" + records + ", userEquipmentIds=" + Arrays.toString(userEquipmentIds)
				+ "]";
	}

	/**
	 * Returns true only when every one of the 33 declared fields is null. Any non-null value, even
	 * a zero distance, a false manual or a zero-length userEquipmentIds, makes it false. Unlike
	 * toString, it also covers clientId and the trace objects. A field added to the class must be
	 * added to this chain too, or an upload carrying only that field would be reported as empty.
	 */
	public boolean isEmpty() {
		return startTime == null && endTime == null && deletedAt == null && clientId == null
				&& distance == null && duration == null && sportTypeId == null && oldSessionId == null
				&& maxSpeed == null && pause == null && calories == null && elevationGain == null
				&& elevationLoss == null && wheelCircumference == null && gpsElevationGain == null
				&& gpsElevationLoss == null && gpsData == null && heartRateData == null && speedData == null
				&& cadenceData == null && additionalInfoData == null && stepRateData == null && training == null
				&& elevationData == null && gradientData == null && routeId == null && secondarySportDevice == null
				&& gamification == null && manual == null && indoor == null && extendedData == null && records == null
				&& userEquipmentIds == null;
	}

}
