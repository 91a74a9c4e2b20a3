package com.dradatro.android.sixpack.data.trainingplan;

import com.dradatro.android.sixpack.s3.download.VideoFile;
import com.google.gson.annotations.Expose;

/**
 * One exercise of the plan, as read from the exercise table. The id is the exercise number, which
 * also keys its display name and its video files. The duration is the length of one repetition in
 * milliseconds.
 */
public class Exercise {
    @Expose
    private int id;

    @Expose
    private String name;

    @Expose
    private int duration;

    private int difficulty;
    private int category;
    private int feature;
    private boolean favorite;
    private VideoFile videoFile;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDifficulty() {
        return this.difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getCategory() {
        return this.category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getFeature() {
        return this.feature;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Takes the favourite column as stored: any value but 0 is a favourite.
     */
    public void setFavorite(int favorite) {
        this.favorite = favorite != 0;
    }

    public VideoFile getVideoFile() {
        return this.videoFile;
    }

    public void setVideoFile(VideoFile videoFile) {
        this.videoFile = videoFile;
    }

    @Override
    public String toString() {
        return "Exercise [id=" + this.id + ", name=" + this.name + ", duration=" + this.duration + "]";
    }
}
