/*
 * Gathers one session's figures for a gamification service call: a timestamp, a gold flag, the
 * sport type, pace, calories, distance, duration, elevation gain, a set of fastest-split values,
 * most steps and a social score. Every field is a nullable boxed type with a plain getter and
 * setter, so a caller can leave any metric unset and it stays null. No value is computed or
 * checked here. toString reports every field and shows unset ones as null.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationServiceRequest {
    
    /**
     * This is a Long, like the times in GamificationResourceData, so it can hold values beyond the
     * Integer range.
     */
    private Long timestamp;
    /**
     * This is a Boolean rather than a boolean, so an unset flag is null, and unboxing it in a
     * condition throws NullPointerException.
     */
    private Boolean gold;
    /**
     * sportTypeId, calories, distance and duration share names and Integer types with
     * GamificationResourceData, but nothing here copies values across.
     */
    private Integer sportTypeId;
    /**
     * This is the only floating-point metric, and as a Float it keeps about seven significant
     * decimal digits.
     */
    private Float avgPace;
    private Integer calories;
    private Integer distance;
    private Integer duration;
    private Integer elevationGain;
    /**
     * Each fastest value is a separate Integer with no ordering enforced; for example, fastest5k
     * is not required to be at most fastest10k.
     */
    private Integer fastestKm;
    private Integer fastestMi;
    private Integer fastest3Mi;
    private Integer fastest5k;
    private Integer fastest10k;
    private Integer fastest20k;
    private Integer fastest50k;
    private Integer fastest100k;
    private Integer fastestHalfMarathon;
    private Integer fastestMarathon;
    /**
     * mostSteps and socialScore are independent Integers; neither is derived from the distance or
     * duration fields.
     */
    private Integer mostSteps;
    private Integer socialScore;
    
    public Long getTimestamp() {
        return timestamp;
    }
    
    /**
     * The parameter is named date but it sets timestamp, and getTimestamp returns exactly what was
     * passed, including null.
     */
    public void setTimestamp(Long date) {
        this.timestamp = date;
    }
    
    public Boolean getGold() {
        return gold;
    }
    
    public void setGold(Boolean gold) {
        this.gold = gold;
    }
    
    public Integer getSportTypeId() {
        return sportTypeId;
    }
    
    public void setSportTypeId(Integer sportTypeId) {
        this.sportTypeId = sportTypeId;
    }
    
    public Float getAvgPace() {
        return avgPace;
    }
    
    public void setAvgPace(Float avgPace) {
        this.avgPace = avgPace;
    }
    
    public Integer getCalories() {
        return calories;
    }
    
    public void setCalories(Integer calories) {
        this.calories = calories;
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
    
    public Integer getElevationGain() {
        return elevationGain;
    }
    
    public void setElevationGain(Integer elevationGain) {
        this.elevationGain = elevationGain;
    }
    
    public Integer getFastestKm() {
        return fastestKm;
    }
    
    public void setFastestKm(Integer fastestKm) {
        this.fastestKm = fastestKm;
    }
    
    public Integer getFastestMi() {
        return fastestMi;
    }
    
    public void setFastestMi(Integer fastestMi) {
        this.fastestMi = fastestMi;
    }
    
    public Integer getFastest3Mi() {
        return fastest3Mi;
    }
    
    public void setFastest3Mi(Integer fastest3Mi) {
        this.fastest3Mi = fastest3Mi;
    }
    
    public Integer getFastest5k() {
        return fastest5k;
    }
    
    public void setFastest5k(Integer fastest5k) {
        this.fastest5k = fastest5k;
    }
    
    public Integer getFastest10k() {
        return fastest10k;
    }
    
    public void setFastest10k(Integer fastest10k) {
        this.fastest10k = fastest10k;
    }
    
    public Integer getFastest20k() {
        return fastest20k;
    }
    
    public void setFastest20k(Integer fastest20k) {
        this.fastest20k = fastest20k;
    }
    
    public Integer getFastest50k() {
        return fastest50k;
    }
    
    public void setFastest50k(Integer fastest50k) {
        this.fastest50k = fastest50k;
    }
    
    public Integer getFastest100k() {
        return fastest100k;
    }
    
    public void setFastest100k(Integer fastest100k) {
        this.fastest100k = fastest100k;
    }
    
    public Integer getFastestHalfMarathon() {
        return fastestHalfMarathon;
    }
    
    public void setFastestHalfMarathon(Integer fastestHalfMarathon) {
        this.fastestHalfMarathon = fastestHalfMarathon;
    }
    
    public Integer getFastestMarathon() {
        return fastestMarathon;
    }
    
    public void setFastestMarathon(Integer fastestMarathon) {
        this.fastestMarathon = fastestMarathon;
    }
    
    public Integer getMostSteps() {
        return mostSteps;
    }
    
    public void setMostSteps(Integer mostSteps) {
        this.mostSteps = mostSteps;
    }
    
    public Integer getSocialScore() {
        return socialScore;
    }
    
    public void setSocialScore(Integer socialScore) {
        this.socialScore = socialScore;
    }
    
    /**
     * Lists all twenty fields in declaration order and prints unset ones as null, so the output
     * shows which metrics a request left empty.
     */
    @Override
    public String toString() {
        return "GamificationServiceRequest [timestamp=" + timestamp + ", gold=" + gold + ", sportTypeId=" + sportTypeId + ", avgPace=" + avgPace + ", calories=" + calories + ", distance="
                + distance + ", duration=" + duration + ", elevationGain=" + elevationGain + ", fastestKm=" + fastestKm + ", fastestMi=" + fastestMi + ", fastest3Mi=" + fastest3Mi + ", fastest5k="
                + fastest5k + ", fastest10k=" + fastest10k + ", fastest20k=" + fastest20k + ", fastest50k=" + fastest50k + ", fastest100k=" + fastest100k + ", fastestHalfMarathon="
                + fastestHalfMarathon + ", fastestMarathon=" + fastestMarathon + ", mostSteps=" + mostSteps + ", socialScore=" + socialScore + "]";
    }
}
