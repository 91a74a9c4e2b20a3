package com.dradatro.android.sixpack.data.container;

/**
 * Where the user stands in the level of a training day: the level, the day in the level that comes
 * next, the number of days in the level and the pause days still ahead. The day that comes next is
 * not done yet, so the days done in the level are one fewer.
 */
public class TrainingProgress {
    private int level;
    private int nextDayInLevel;
    private int totalDaysInLevel;
    private int remainingDays;

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNextDayInLevel() {
        return this.nextDayInLevel;
    }

    public void setNextDayInLevel(int nextDayInLevel) {
        this.nextDayInLevel = nextDayInLevel;
    }

    /**
     * Days of the level done so far: the ones before the next day.
     */
    public int getCurrentDayInLevel() {
        return this.nextDayInLevel - 1;
    }

    public int getTotalDaysInLevel() {
        return this.totalDaysInLevel;
    }

    public void setTotalDaysInLevel(int totalDaysInLevel) {
        this.totalDaysInLevel = totalDaysInLevel;
    }

    public int getRemainingDays() {
        return this.remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }
}
