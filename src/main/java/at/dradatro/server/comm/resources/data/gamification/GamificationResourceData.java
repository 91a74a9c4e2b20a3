/*
 * Carries the measured values of one sport session as nullable boxed fields, plus an
 * ExtendedSportSessionData object for further data. The class enforces nothing: it does not check
 * that endTime follows startTime, that sportTypeId agrees with sportType, or that values are
 * non-negative, so it holds whatever the setters receive. It has no toString override and prints
 * as class name and hash.
 */
package at.dradatro.server.comm.resources.data.gamification;

import at.dradatro.server.comm.resources.data.sportsession.ExtendedSportSessionData;

public class GamificationResourceData {
    
    /**
     * The two times are Long, while distance, duration and pause are Integer, so those three
     * cannot exceed 2147483647.
     */
    private Long startTime;
    private Long endTime;
    private Integer distance;
    private Integer duration;
    /**
     * The sport is held twice, as a numeric id and as a string name, and each setter changes only
     * its own field.
     */
    private Integer sportTypeId;
    private String sportType;
    private Integer oldSessionId;
    private Float maxSpeed;
    private Integer pause;
    /**
     * The GPS trace is stored as one opaque String, and nothing here parses it.
     */
    private String gpsTrace;
    private Integer calories;
    
    /**
     * Stored by reference: setExtendedData keeps the given object and getExtendedData returns that
     * same instance, so later changes to the object show through.
     */
    private ExtendedSportSessionData extendedData;
    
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
    
    public String getSportType() {
        return sportType;
    }
    
    public void setSportType(String sportType) {
        this.sportType = sportType;
    }
    
    public Integer getOldSessionId() {
        return oldSessionId;
    }
    
    public void setOldSessionId(Integer oldSessionId) {
        this.oldSessionId = oldSessionId;
    }
    
    public Float getMaxSpeed() {
        return maxSpeed;
    }
    
    public void setMaxSpeed(Float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
    
    public Integer getPause() {
        return pause;
    }
    
    public void setPause(Integer pause) {
        this.pause = pause;
    }
    
    public String getGpsTrace() {
        return gpsTrace;
    }
    
    public void setGpsTrace(String gpsTrace) {
        this.gpsTrace = gpsTrace;
    }

    
    public Integer getCalories() {
        return calories;
    }

    
    public void setCalories(Integer calories) {
        this.calories = calories;
    }
    
    public ExtendedSportSessionData getExtendedData() {
        return extendedData;
    }
    
    public void setExtendedData(ExtendedSportSessionData extendedData) {
        this.extendedData = extendedData;
    }
}
