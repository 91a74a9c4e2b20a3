/*
 * Carries a sport session's full details as a mutable bean: identity and timestamps, summary
 * totals, device and social attachments, one object per recorded metric trace, separate
 * availability flags, photos, an encoded trace and equipment ids. Every member is a plain getter
 * or setter with no validation, defaulting or derived value. Each field holds exactly what the
 * last setter call stored, and stays null until a setter is called. Nothing links the trace
 * objects to their availability flags, or the elevationGain pair to the gpsElevationGain pair, so
 * whoever fills the object decides whether they agree.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.gamification.GamificationResponse;
import at.dradatro.server.comm.resources.data.livetracking.CheeringSummary;
import at.dradatro.server.comm.resources.data.sportsession.AdditionalInfoRequest;
import at.dradatro.server.comm.resources.data.sportsession.ExtendedSportSessionData;
import at.dradatro.server.comm.resources.data.sportsession.RecordsData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceDataFloat;
import at.dradatro.server.comm.resources.data.sportsession.part.CadenceTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.GpsTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.GradientTraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.TraceData;
import at.dradatro.server.comm.resources.data.sportsession.part.v2.StepTraceData;

import java.util.List;

/**
 * The class defines no equals, hashCode or toString, so two instances with identical field values
 * compare unequal and print only their type name and hash.
 */
public class RunSessionDetails {

    /**
     * All fields use wrapper types, so null marks a value that was never set and stays distinct
     * from 0 or false. Callers must check for null before unboxing.
     */
    private Long id;
    private String clientId;
    private Integer sportTypeId;
    private Long startTime;
    private Long endTime;
    private Long updatedAt;
    private Long deletedAt;

    /**
     * Summary totals are stored as given. No getter converts units or recomputes them from the
     * trace objects below, so totals and traces can disagree if they are set separately.
     */
    private Integer distance;
    private Integer duration;
    private Integer calories;
    private Integer elevationGain;
    private Integer elevationLoss;
    private Integer pause;
    /**
     * This pair is kept apart from elevationGain and elevationLoss, and neither pair is derived
     * from the other.
     */
    private Integer gpsElevationGain;
    private Integer gpsElevationLoss;
    private Integer wheelCircumference;
	/**
	 * These are Boolean, not boolean, so getEdited, getManual and getIndoor can return null. Using
	 * such a result directly in a condition then throws NullPointerException on unboxing.
	 */
	private Boolean edited;
	private Boolean manual;
	private Boolean indoor;
    private Boolean liveTrackingEnabled;
    
    private String routeId;

    private Integer sportDeviceId;
    private SecondarySportDevice secondarySportDevice;
    private CheeringSummary cheeringSummary;
    /**
     * The type is GamificationResponse, unlike the GamificationData that RunSessionUploadRequest
     * carries, so moving a value between the two classes needs a conversion rather than a direct
     * assignment.
     */
    private GamificationResponse gamification;

    /**
     * This field is exposed as getExtData/setExtData, while the upload request names the same type
     * extendedData, so mapping code must pair those accessors explicitly.
     */
    private ExtendedSportSessionData extData;

    /**
     * Each metric has its own container type: heart rate uses AvgMaxTraceData, speed uses
     * AvgMaxTraceDataFloat, and elevation uses the plain TraceData. Assigning across them is not
     * interchangeable.
     */
    private GpsTraceData gpsData;
    private AvgMaxTraceData heartRateData;
    private AvgMaxTraceDataFloat speedData;
    private CadenceTraceData cadenceData;
    private StepTraceData stepRateData;
    private TraceData elevationData;
    private AdditionalInfoRequest additionalInfoData;
    private GradientTraceData gradientData;

    /**
     * These flags are independent of the trace fields above. Setting gpsData does not set
     * gpsTraceAvailable, so an instance can report a trace as available without carrying it, or
     * the reverse, depending on which setters the caller uses.
     */
    private Boolean gpsTraceAvailable;
    private Boolean heartRateAvailable;
    private Boolean cadenceTraceAvailable;
    private Boolean stepTraceAvailable;
    private Boolean altitudeTraceAvailable;
    private Boolean speedTraceAvailable;

    /**
     * The list is stored and returned by reference. Changes the caller makes after setPhotos, or
     * to the list returned by getPhotos, show up in this object.
     */
    private List<Photos> photos;
    
    /**
     * This string is kept opaque; nothing here decodes it or checks it against gpsData.
     */
    private String encodedTrace;
    
    private Integer scheduledTrainingActivityId;
    private RecordsData records;

    /**
     * The array is stored and returned by reference, not copied. Writing into the array returned
     * by getUserEquipmentIds changes this object's contents.
     */
    private String[] userEquipmentIds;
    private String sampleId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Integer getSportTypeId() {
        return sportTypeId;
    }

    public void setSportTypeId(Integer sportTypeId) {
        this.sportTypeId = sportTypeId;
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

    public Integer getCalories() {
        return calories;
    }

    public void setCalories(Integer calories) {
        this.calories = calories;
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

    public Boolean getManual() {
        return manual;
    }

    public void setManual(Boolean manual) {
        this.manual = manual;
    }

    public Integer getSportDeviceId() {
        return sportDeviceId;
    }

    public void setSportDeviceId(Integer sportDeviceId) {
        this.sportDeviceId = sportDeviceId;
    }

    public Boolean getEdited() {
        return edited;
    }

    public void setEdited(Boolean edited) {
        this.edited = edited;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

	public Integer getPause() {
		return pause;
	}

	public void setPause(Integer pause) {
		this.pause = pause;
	}

	public Integer getWheelCircumference() {
		return wheelCircumference;
	}

	public void setWheelCircumference(Integer wheelCircumference) {
		this.wheelCircumference = wheelCircumference;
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

	public void setStepRateData(StepTraceData stepRateData) {
		this.stepRateData = stepRateData;
	}

	public AdditionalInfoRequest getAdditionalInfoData() {
		return additionalInfoData;
	}

	public void setAdditionalInfoData(AdditionalInfoRequest additionalInfoData) {
		this.additionalInfoData = additionalInfoData;
	}

	public TraceData getElevationData() {
		return elevationData;
	}

	public void setElevationData(TraceData elevationData) {
		this.elevationData = elevationData;
	}
	
    public GradientTraceData getGradientData() {
        return gradientData;
    }

    public void setGradientData(GradientTraceData gradientData) {
        this.gradientData = gradientData;
    }

    public Boolean getLiveTrackingEnabled() {
		return liveTrackingEnabled;
	}

	public void setLiveTrackingEnabled(Boolean liveTrackingEnabled) {
		this.liveTrackingEnabled = liveTrackingEnabled;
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
    
    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public Long getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Long deletedAt) {
        this.deletedAt = deletedAt;
    }
    
    public Boolean getIndoor() {
		return indoor;
	}

	public void setIndoor(Boolean indoor) {
		this.indoor = indoor;
	}
    
    public ExtendedSportSessionData getExtData() {
        return extData;
    }

    public void setExtData(ExtendedSportSessionData extData) {
        this.extData = extData;
    }
    
    public Boolean getGpsTraceAvailable() {
        return gpsTraceAvailable;
    }

    public void setGpsTraceAvailable(Boolean gpsTraceAvailable) {
        this.gpsTraceAvailable = gpsTraceAvailable;
    }

    public Boolean getHeartRateAvailable() {
        return heartRateAvailable;
    }

    public void setHeartRateAvailable(Boolean heartRateAvailable) {
        this.heartRateAvailable = heartRateAvailable;
    }

    public Boolean getCadenceTraceAvailable() {
        return cadenceTraceAvailable;
    }

    public void setCadenceTraceAvailable(Boolean cadenceTraceAvailable) {
        this.cadenceTraceAvailable = cadenceTraceAvailable;
    }

    public Boolean getStepTraceAvailable() {
        return stepTraceAvailable;
    }

    public void setStepTraceAvailable(Boolean stepTraceAvailable) {
        this.stepTraceAvailable = stepTraceAvailable;
    }

    public Boolean getAltitudeTraceAvailable() {
        return altitudeTraceAvailable;
    }

    public void setAltitudeTraceAvailable(Boolean altitudeTraceAvailable) {
        this.altitudeTraceAvailable = altitudeTraceAvailable;
    }

    public Boolean getSpeedTraceAvailable() {
        return speedTraceAvailable;
    }

    public void setSpeedTraceAvailable(Boolean speedTraceAvailable) {
        this.speedTraceAvailable = speedTraceAvailable;
    }
    
    public SecondarySportDevice getSecondarySportDevice() {
        return secondarySportDevice;
    }

    public void setSecondarySportDevice(SecondarySportDevice secondarySportDevice) {
        this.secondarySportDevice = secondarySportDevice;
    }

    public CheeringSummary getCheeringSummary() {
        return cheeringSummary;
    }

    public void setCheeringSummary(CheeringSummary cheeringSummary) {
        this.cheeringSummary = cheeringSummary;
    }

    public GamificationResponse getGamification() {
        return gamification;
    }

    public void setGamification(GamificationResponse gamification) {
        this.gamification = gamification;
    }

    /**
     * This returns null, not an empty list, when setPhotos was never called or was called with
     * null.
     */
    public List<Photos> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photos> photos) {
        this.photos = photos;
    }

    public String getEncodedTrace() {
        return encodedTrace;
    }

    public void setEncodedTrace(String encodedTrace) {
        this.encodedTrace = encodedTrace;
    }

    public Integer getScheduledTrainingActivityId() {
        return scheduledTrainingActivityId;
    }

    public void setScheduledTrainingActivityId(Integer scheduledTrainingActivityId) {
        this.scheduledTrainingActivityId = scheduledTrainingActivityId;
    }
    
    public RecordsData getRecords() {
		return records;
	}

	public void setRecords(RecordsData records) {
		this.records = records;
	}

	/**
	 * This returns null, not a zero-length array, when no ids were set.
	 */
	public String[] getUserEquipmentIds() {
		return userEquipmentIds;
	}

	public void setUserEquipmentIds(String[] userEquipmentIds) {
		this.userEquipmentIds = userEquipmentIds;
	}

	public String getSampleId() {
		return sampleId;
	}

	public void setSampleId(String sampleId) {
		this.sampleId = sampleId;
	}

}
