package com.dradatro.android.sixpack.data.container;

import android.graphics.drawable.Drawable;

/**
 * One level as the level chooser shows it: its number, picture and description, how many days it
 * has and how many exercises (sets) those days hold together.
 */
public class LevelItem {
    private int number;
    private String description;
    private Drawable imageDrawable;
    private int dayCount;
    private int activityCount;

    public int getNumber() {
        return this.number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Drawable getImageDrawable() {
        return this.imageDrawable;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public int getDayCount() {
        return this.dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getActivityCount() {
        return this.activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }
}
