/*
 * Carries the attributes of a user's goal as boxed fields with getters and setters. These include
 * a year, a target value, a lock version, start and achievement times, a status code, and created,
 * updated and deleted times. Several times come paired with a timezone offset field, so each time
 * is stored apart from its offset. Every field is a wrapper type, so any attribute can be null,
 * which a caller cannot tell apart from a value that was never sent.
 */
package at.dradatro.server.comm.resources.data.goals;

public class MeGoalAttributes {

    private Integer year;

    private Integer yearTimezoneOffset;

    private Float value;

    /**
     * Kept and returned as given; nothing in this class checks or increments it.
     */
    private Integer lockVersion;

    private Long startedAt;

    private Integer startedAtTimezoneOffset;

    private Long achievedAt;

    /**
     * Unlike the other offsets in this class, this one is a Long rather than an Integer, so
     * callers copying between offset fields must convert.
     */
    private Long achievedAtTimezoneOffset;

    /**
     * The status is an opaque integer here; no mapping of its values is defined in this class.
     */
    private Integer goalStatus;

    private Long createdAt;

    private Long updatedAt;

    /**
     * A null deletedAt is the only way this class can express that no deletion time was given.
     */
    private Long deletedAt;

    public Integer getYear() {
        return this.year;
    }

    public void setYear(final Integer year) {
        this.year = year;
    }

    public Integer getYearTimezoneOffset() {
        return this.yearTimezoneOffset;
    }

    public void setYearTimezoneOffset(final Integer yearTimezoneOffset) {
        this.yearTimezoneOffset = yearTimezoneOffset;
    }

    public Float getValue() {
        return this.value;
    }

    public void setValue(final Float value) {
        this.value = value;
    }

    public Integer getLockVersion() {
        return this.lockVersion;
    }

    public void setLockVersion(final Integer lockVersion) {
        this.lockVersion = lockVersion;
    }

    public Long getStartedAt() {
        return this.startedAt;
    }

    public void setStartedAt(final Long startedAt) {
        this.startedAt = startedAt;
    }

    public Integer getStartedAtTimezoneOffset() {
        return this.startedAtTimezoneOffset;
    }

    public void setStartedAtTimezoneOffset(final Integer startedAtTimezoneOffset) {
        this.startedAtTimezoneOffset = startedAtTimezoneOffset;
    }

    public Long getAchievedAt() {
        return this.achievedAt;
    }

    public void setAchievedAt(final Long achievedAt) {
        this.achievedAt = achievedAt;
    }

    public Long getAchievedAtTimezoneOffset() {
        return this.achievedAtTimezoneOffset;
    }

    public void setAchievedAtTimezoneOffset(final Long achievedAtTimezoneOffset) {
        this.achievedAtTimezoneOffset = achievedAtTimezoneOffset;
    }

    public Integer getGoalStatus() {
        return this.goalStatus;
    }

    public void setGoalStatus(final Integer goalStatus) {
        this.goalStatus = goalStatus;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(final Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(final Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getDeletedAt() {
        return this.deletedAt;
    }

    public void setDeletedAt(final Long deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public String toString() {
        // The label reads "GoalAttributes" rather than the class name, so log text shows that
        // word. Null fields print as "null".
        return "GoalAttributes{" + "year=" + this.year + ", yearTimezoneOffset=" + this.yearTimezoneOffset + ", value=" + this.value + ", lockVersion="
                + this.lockVersion + ", startedAt=" + this.startedAt + ", startedAtTimezoneOffset=" + this.startedAtTimezoneOffset + ", achievedAt="
                + this.achievedAt + ", achievedAtTimezoneOffset=" + this.achievedAtTimezoneOffset + ", goalStatus=" + this.goalStatus + ", createdAt="
                + this.createdAt + ", updatedAt=" + this.updatedAt + ", deletedAt=" + this.deletedAt + '}';
    }

}
