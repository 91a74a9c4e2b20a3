/*
 * Mutable bean describing one exercise video in two variants, full and short, each with its own
 * URL, size and validity limit, plus the exercise id, language, resolution and topic. Every field
 * is a boxed type or String, so any of them can be null when the response leaves it out. Getters
 * and setters only read and write the fields.
 */
package com.dradatro.android.network.assets.data.videos;

import com.dradatro.android.network.base.data.Attributes;

public class VideoAttributes extends Attributes {
    /**
     * Boxed Long rather than long, so an absent size stays null instead of becoming 0.
     */
    private Long fullVideoSize;
    private String fullVideoUrl;
    private Long fullVideoUrlValidUntil;
    private String language;
    private Integer numericExerciseId;
    private String resolution;
    /**
     * Short-variant counterpart of fullVideoSize; the two sizes are set independently and nothing
     * ties one to the other.
     */
    private Long shortVideoSize;
    private String shortVideoUrl;
    private Long shortVideoUrlValidUntil;
    private String topic;

    public Long getFullVideoSize() {
        return fullVideoSize;
    }

    public String getFullVideoUrl() {
        return fullVideoUrl;
    }

    public Long getFullVideoUrlValidUntil() {
        return fullVideoUrlValidUntil;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Returns the boxed value as stored; assigning a null result to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getNumericExerciseId() {
        return numericExerciseId;
    }

    public String getResolution() {
        return resolution;
    }

    public Long getShortVideoSize() {
        return shortVideoSize;
    }

    public String getShortVideoUrl() {
        return shortVideoUrl;
    }

    public Long getShortVideoUrlValidUntil() {
        return shortVideoUrlValidUntil;
    }

    public String getTopic() {
        return topic;
    }

    public void setFullVideoSize(Long fullVideoSize) {
        this.fullVideoSize = fullVideoSize;
    }

    public void setFullVideoUrl(String fullVideoUrl) {
        this.fullVideoUrl = fullVideoUrl;
    }

    public void setFullVideoUrlValidUntil(Long fullVideoUrlValidUntil) {
        this.fullVideoUrlValidUntil = fullVideoUrlValidUntil;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNumericExerciseId(Integer numericExerciseId) {
        this.numericExerciseId = numericExerciseId;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setShortVideoSize(Long shortVideoSize) {
        this.shortVideoSize = shortVideoSize;
    }

    public void setShortVideoUrl(String shortVideoUrl) {
        this.shortVideoUrl = shortVideoUrl;
    }

    public void setShortVideoUrlValidUntil(Long shortVideoUrlValidUntil) {
        this.shortVideoUrlValidUntil = shortVideoUrlValidUntil;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, exercise id first, and null
        // fields appear as the text null, e.g. "VideoAttributes [numericExerciseId=null, ...".
        return "VideoAttributes [numericExerciseId=" + numericExerciseId + ", language=" + language + ", topic=" + topic + ", resolution="
                + resolution + ", fullVideoUrl=" + fullVideoUrl + ", fullVideoUrlValidUntil=" + fullVideoUrlValidUntil + ", shortVideoUrl="
                + shortVideoUrl + ", shortVideoUrlValidUntil=" + shortVideoUrlValidUntil + ", fullVideoSize=" + fullVideoSize + ", shortVideoSize="
                + shortVideoSize + "]";
    }
}
